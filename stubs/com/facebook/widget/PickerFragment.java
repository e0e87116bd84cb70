// Stand-in for the old Facebook SDK 3 PickerFragment (com.facebook.widget.PickerFragment): a list
// of Graph objects to pick from. Nobody is signed in to Facebook here, so loading reports an error
// and the list stays empty.
package com.facebook.widget;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.facebook.FacebookException;

public abstract class PickerFragment<T> extends Fragment {
    private OnErrorListener onErrorListener;
    private OnSelectionChangedListener onSelectionChangedListener;

    public interface OnErrorListener {
        void onError(PickerFragment<?> fragment, FacebookException error);
    }

    public interface OnSelectionChangedListener {
    }

    PickerFragment(Bundle args) {
        if (args != null) {
            setArguments(args);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return new ListView(inflater.getContext());
    }

    /** The stand-in list has no title bar to show or hide. */
    public void setShowTitleBar(boolean showTitleBar) {
    }

    public void setOnErrorListener(OnErrorListener onErrorListener) {
        this.onErrorListener = onErrorListener;
    }

    public void setOnSelectionChangedListener(OnSelectionChangedListener onSelectionChangedListener) {
        this.onSelectionChangedListener = onSelectionChangedListener;
    }

    /** Loading needs an open Facebook session, which there never is here. */
    public void loadData(boolean forceReload) {
        if (onErrorListener != null) {
            onErrorListener.onError(this, new FacebookException("No Facebook session is open"));
        }
    }
}
