/*
 * Shows a gift-card redemption form in a bottom-sheet dialog fragment. newInstance stores the card
 * with a listener that forwards to the caller's listener and then dismisses the sheet.
 * onCreateDialog inflates the form, hands it that card and listener, and forces the keyboard open.
 * After the first layout it sets the peek height to the content and narrows the window on wide
 * screens. Hiding the sheet dismisses the fragment, onDismiss closes the keyboard, and saving
 * state flags the card with shouldOpen.
 */
package com.dortatia.android.view;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.inputmethod.InputMethodManager;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.dortatia.android.R;
import com.dortatia.android.activity.MainActivity;
import com.dortatia.android.network.dto.CartResponse;
import com.dortatia.android.network.dto.RedeemCard;
import com.dortatia.android.util.ActivityHelper;
import com.dortatia.android.util.DisplayUtil;
import com.dortatia.android.util.ErrorHelper;
import com.dortatia.android.util.HandledException;

public class RedeemGiftCardBottomSheet extends BottomSheetDialogFragment {
    private RedeemGiftCardView mRedeemView;
    private RedeemCard mRedeemCard;
    private RedeemGiftCardView.RedeemListener mListener;
    private BottomSheetBehavior behavior;

    public static RedeemGiftCardBottomSheet newInstance(final RedeemCard redeemCard, final RedeemGiftCardView.RedeemListener listener) {
        // Card and listener are kept only in fields, not in fragment arguments.
        final RedeemGiftCardBottomSheet bottomSheet = new RedeemGiftCardBottomSheet();

        // dismiss the sheet once the redemption has been passed on
        bottomSheet.setData(redeemCard, new RedeemGiftCardView.RedeemListener() {
            @Override
            public void onRedemption(CartResponse response) {
                // If the caller's listener throws, dismiss is skipped and the sheet stays open.
                // HandledException is dropped silently and anything else is logged.
                try {
                    listener.onRedemption(response);
                    bottomSheet.dismiss();
                } catch (HandledException he) {
                } catch (Throwable t) {
                    ErrorHelper.log(t);
                }
            }
        });

        return bottomSheet;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // Stays null if anything throws before the assignment, and that null is what the method
        // returns.
        BottomSheetDialog bsd = null;
        try {
            // A restored instance has not had newInstance fill its fields, so this path dismisses
            // and returns the default dialog instead of building the sheet.
            if (savedInstanceState != null) {
                dismiss();
                return super.onCreateDialog(savedInstanceState);
            }

            // Get the view and set our content.
            bsd = new BottomSheetDialog(getActivity(), getTheme());
            View contentView = View.inflate(getContext(), R.layout.bottom_sheet_redeem_card, null);
            mRedeemView = contentView.findViewById(R.id.redeem_gift_card);
            mRedeemView.setData(mRedeemCard, mListener);
            bsd.setContentView(contentView);

            // open keyboard
            InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
            // SHOW_FORCED keeps the keyboard up until it is hidden explicitly, which onDismiss
            // does.
            imm.toggleSoftInput(InputMethodManager.SHOW_FORCED, 0);

            // Kept in a field because both listeners registered below use it.
            behavior = BottomSheetBehavior.from((FrameLayout) bsd.findViewById(R.id.design_bottom_sheet));

            BottomSheetDialog finalBsd = bsd;
            contentView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                @Override
                public void onGlobalLayout() {
                    try {
                        DisplayMetrics displayMetrics = new DisplayMetrics();
                        finalBsd.getWindow().getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
                        // 533dp is the width cap. On a display wider than 533dp (say 600dp) the
                        // window becomes 533dp wide and full height, while narrower displays keep
                        // the default layout.
                        final int dialogWidth = DisplayUtil.convertDpToPx(533);
                        if (DisplayUtil.convertPxToDp(displayMetrics.widthPixels) > 533) {
                            finalBsd.getWindow().setLayout(dialogWidth, ViewGroup.LayoutParams.MATCH_PARENT);
                        }
                        // Peek height equals the content's full measured height, so the collapsed
                        // sheet shows all of it.
                        behavior.setPeekHeight(contentView.getMeasuredHeight());
                        // Removing the listener limits this work to the first layout pass that
                        // gets this far. If anything above throws, the listener stays registered
                        // and runs again on the next pass.
                        contentView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                    } catch (HandledException he) {
                    } catch (Throwable t) {
                        ErrorHelper.log(t);
                    }
                }
            });

            behavior.setBottomSheetCallback(new BottomSheetBehavior.BottomSheetCallback() {
                @Override
                public void onStateChanged(@NonNull View bottomSheet, int newState) {
                    // A hidden sheet, for example one dragged fully down, also dismisses the
                    // fragment, which runs onDismiss and hides the keyboard.
                    if (newState == BottomSheetBehavior.STATE_HIDDEN) {
                        try {
                            dismiss();
                        } catch (HandledException e) {
                        } catch (Throwable t) {
                            ErrorHelper.log(t);
                        }
                    }
                }

                @Override
                public void onSlide(@NonNull View bottomSheet, float slideOffset) {
                }
            });
        } catch (HandledException he) {
        } catch (Throwable t) {
            ErrorHelper.log(t);
        }

        return bsd;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        try {
            MainActivity mainActivity = ActivityHelper.I.getMainActivity();
            // Hides the keyboard forced open in onCreateDialog. With no focused view the decor
            // view's window token is used, and super.onDismiss still runs.
            InputMethodManager imm = (InputMethodManager) mainActivity.getSystemService(Context.INPUT_METHOD_SERVICE);
            View focusedView = mainActivity.getCurrentFocus();
            if (focusedView == null) {
                focusedView = mainActivity.getWindow().getDecorView();
            }
            imm.hideSoftInputFromWindow(focusedView.getWindowToken(), 0);
        } catch (HandledException he) {
        } catch (Throwable t) {
            ErrorHelper.log(t);
        }
        // Sits outside the try so the base dismissal runs even when hiding the keyboard fails.
        super.onDismiss(dialog);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        try {
            // The card is the object reference passed to newInstance, so the flag is visible
            // wherever else that object is held. If the card is null, the exception is logged and
            // super still runs.
            mRedeemCard.shouldOpen = true;
        } catch (HandledException he) {
        } catch (Throwable t) {
            ErrorHelper.log(t);
        }
        super.onSaveInstanceState(outState);
    }

    /**
     * Called only from newInstance, before any dialog exists.
     */
    private void setData(RedeemCard redeemCard, RedeemGiftCardView.RedeemListener listener) {
        mRedeemCard = redeemCard;
        mListener = listener;
    }

    /**
     * Replaces the wrapped listener, so a sheet given a listener this way no longer dismisses
     * itself on redemption. The form only receives it if this is called before onCreateDialog.
     */
    public void setListener(RedeemGiftCardView.RedeemListener listener) {
        mListener = listener;
    }
}
