/*
 * A DialogFragment that behaves like a spinner popup: it shows mAdapter in a ListView inside a
 * plain Dialog titled mPrompt. Selection, click, cancel and dismiss events are handled here and
 * passed on to optional listeners set by the caller. mActivatingButton is protected and only read
 * here, so it must be assigned before onCreateDialog, setTag, getTag or performClick run. The
 * adapter and prompt must also be set before the dialog is created.
 */
package com.dortatia.android.view;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ListAdapter;
import android.widget.ListView;

import androidx.fragment.app.DialogFragment;

import com.dortatia.android.R;

public class SpinnerDialogFragment extends DialogFragment
        implements DialogInterface.OnClickListener,
        AdapterView.OnItemSelectedListener,
        AdapterView.OnItemClickListener {
    public static final String TAG = SpinnerDialogFragment.class.getSimpleName();

    protected CharSequence mPrompt;
    protected ListView mListView;
    protected Dialog mDialog;
    protected Button mActivatingButton;
    protected ListAdapter mAdapter;
    protected AdapterView.OnItemSelectedListener mItemSelectedListener;
    protected AdapterView.OnItemClickListener mItemClickListener;
    protected DialogInterface.OnClickListener mClickListener;
    protected DialogInterface.OnCancelListener mCancelListener;
    protected DialogInterface.OnDismissListener mDismissListener;

    /**
     * With null args the fragment gets no arguments bundle.
     */
    public static SpinnerDialogFragment newInstance(Bundle args) {
        SpinnerDialogFragment spinnerDialogFragment = new SpinnerDialogFragment();
        if (args != null) {
            spinnerDialogFragment.setArguments(args);
        }

        return spinnerDialogFragment;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // The dialog takes its context from the activating button, not from the fragment.
        mDialog = new Dialog(mActivatingButton.getContext());
        mDialog.setTitle(mPrompt);
        mDialog.setContentView(R.layout.product_variation_list);
        mListView = mDialog.findViewById(R.id.product_variation_list);
        mListView.setAdapter(mAdapter);
        mListView.setOnItemSelectedListener(this);
        mListView.setOnItemClickListener(this);
        // This fragment is registered for cancel and dismiss, so the overrides below can pass them
        // on to the stored listeners.
        mDialog.setOnCancelListener(this);
        mDialog.setOnDismissListener(this);
        return mDialog;
    }

    /**
     * Tags are stored on the activating button, so they live as long as the button does.
     */
    public void setTag(int key, Object object) {
        mActivatingButton.setTag(key, object);
    }

    public Object getTag(int key) {
        return mActivatingButton.getTag(key);
    }

    public void setSelection(int position) {
        mListView.setSelection(position);
    }

    /**
     * Before the dialog exists, mListView is null and the adapter's first item is returned as the
     * default; this requires a non-empty adapter.
     */
    public Object getSelectedItem() {
        if (mListView != null) {
            return mListView.getSelectedItem();
        } else {
            return mAdapter.getItem(0);
        }
    }

    public void performClick() {
        mActivatingButton.performClick();
    }

    public void setOnDismissListener(DialogInterface.OnDismissListener listener) {
        mDismissListener = listener;
    }

    @Override
    public void onDismiss(final DialogInterface dialog) {
        super.onDismiss(dialog);

        if (mDismissListener != null) {
            // The listener receives the fragment's own Dialog.
            mDismissListener.onDismiss(mDialog);
        }
    }

    public void setOnCancelListener(DialogInterface.OnCancelListener listener) {
        mCancelListener = listener;
    }

    @Override
    public void onCancel(final DialogInterface dialog) {
        super.onCancel(dialog);

        if (mCancelListener != null) {
            mCancelListener.onCancel(dialog);
        }
    }

    public void setOnClickListener(DialogInterface.OnClickListener listener) {
        mClickListener = listener;
    }

    @Override
    public void onClick(final DialogInterface dialog, final int which) {
        if (mClickListener != null) {
            mClickListener.onClick(dialog, which);
        }
        // After the listener runs, which is used as a list position to move the selection.
        mListView.setSelection(which);
    }

    public void setOnItemSelectedListener(AdapterView.OnItemSelectedListener listener) {
        mItemSelectedListener = listener;
    }

    @Override
    public void onItemSelected(final AdapterView<?> parent, final View view, final int position, final long id) {
        if (mItemSelectedListener != null) {
            mItemSelectedListener.onItemSelected(parent, view, position, id);
        }
    }

    public void setOnItemClickListener(AdapterView.OnItemClickListener listener) {
        mItemClickListener = listener;
    }

    @Override
    public void onItemClick(final AdapterView<?> parent, final View view, final int position, final long id) {
        if (mItemClickListener != null) {
            mItemClickListener.onItemClick(parent, view, position, id);
        }

        // An item click closes the popup after the listener has run.
        mDialog.dismiss();
    }

    @Override
    public void onNothingSelected(final AdapterView<?> parent) {
        if (mItemSelectedListener != null) {
            mItemSelectedListener.onNothingSelected(parent);
        }
    }

    public void setPrompt(CharSequence charSequence) {
        mPrompt = charSequence;
    }

    public ListAdapter getAdapter() {
        return mAdapter;
    }

    public void setAdapter(ListAdapter adapter) {
        mAdapter = adapter;
    }
}
