package wifi.extender.signal.connection.speed.fragments;

import com.afollestad.materialdialogs.MaterialDialog;

class ChartSelectionListener implements MaterialDialog.ListCallbackMultiChoice {
    final String[] items;
    final ChartFragment chartFragment;

    ChartSelectionListener(final ChartFragment fragment, final String[] items) {
        this.chartFragment = fragment;
        this.items = items;
    }

    @Override
    public boolean onSelection(final MaterialDialog dialog, final Integer[] which, final CharSequence[] text) {
        this.chartFragment.prefs.saveSelection(this.items, which);
        // Returning true lets the dialog accept the checked indices, which are saved against the
        // items array.
        return true;
    }
}
