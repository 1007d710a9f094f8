package wifi.extender.signal.connection.speed.fragments;

import com.afollestad.materialdialogs.MaterialDialog;

class ChartSelectionListener implements MaterialDialog.ListCallbackMultiChoice {
    final String[] keys;
    final ChartFragment chartFragment;

    ChartSelectionListener(final ChartFragment fragment, final String[] keys) {
        this.chartFragment = fragment;
        this.keys = keys;
    }

    @Override
    public boolean onSelection(final MaterialDialog dialog, final Integer[] which, final CharSequence[] text) {
        this.chartFragment.prefs.saveSelection(this.keys, which);
        // Returning true lets the dialog accept the checked indices, which are saved against the
        // keys array.
        return true;
    }
}
