package com.dortatia.android.network;

import com.dortatia.android.network.dto.BaseResponse;
import com.dortatia.android.util.ActivityHelper;
import com.dortatia.android.util.ErrorHelper;
import com.dortatia.android.util.HandledException;
import com.dortatia.android.util.IAppStatus;

import org.apache.commons.lang3.StringUtils;

import retrofit.RetrofitError;

/**
 * Sends network errors to an optional IAppStatus for display and logs them, catching
 * HandledException quietly and logging any other Throwable so that no handler throws to its
 * caller.
 */
public class ZuErrorDelegate extends ErrorDelegate {

    /**
     * May be null, since the no-argument constructor leaves it unset; each handler then skips the
     * display step.
     */
    private IAppStatus mStatus;

    public ZuErrorDelegate() {}

    public ZuErrorDelegate(IAppStatus status) {
        setAppStatus(status);
    }

    public void setAppStatus(IAppStatus status) {
        mStatus = status;
    }

    @Override
    public void handleError(RetrofitError error) {
        try {
            // A 401 also goes to the app's own delegate, which opens the login drawer over the error.
            if (error.getResponse() != null && 401 == error.getResponse().getStatus()) {
                // After this call the method goes on, so a 401 is still shown through mStatus and
                // logged.
                ActivityHelper.I.getMainActivity().mErrorDelegate.handleError(error);
            }
            if(mStatus!=null) mStatus.showError();
            ErrorHelper.log(error);
        }
        catch(HandledException ignored) {}
        catch(Throwable t) {
            ErrorHelper.log(t);
        }
    }

    @Override
    public void handleError(Throwable throwable) {
        try {
            // Unlike the RetrofitError overload, this has no status-code check and always uses the
            // generic message.
            if (mStatus != null) mStatus.showError();
            ErrorHelper.log(throwable);
        } catch (HandledException ignored) {
        } catch (Throwable t) {
            ErrorHelper.log(t);
        }
    }

    @Override
    public void handleError(BaseResponse.Error error) {
        try {
            if (mStatus != null) {
                // isNotBlank treats null, "" and "  " the same, so each of these shows the generic
                // error; this overload never logs the error itself.
                if (StringUtils.isNotBlank(error.getMessage())) {
                    mStatus.showError(error.getMessage());
                } else {
                    mStatus.showError();
                }
            }
        } catch (HandledException ignored) {
        } catch (Throwable t) {
            ErrorHelper.log(t);
        }
    }
}
