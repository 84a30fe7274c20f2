/*
 * Admin panel for switching the server the app talks to. After inflation it fills a picker with a
 * default entry followed by the stored VPS hosts, and both the picker and manual typing write into
 * one URL field. Each change compares that field with the current server URL to toggle an editing
 * state, which recolors the text and shows or hides the update button. Pressing the button passes
 * the field text and whatever switcher setProgressSwitcher last set, or null if it was never
 * called, to EnvironmentHelper.
 */
package com.dortatia.android.view;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.TextView;

import com.dortatia.android.R;
import com.dortatia.android.ui.MaxWidthLinearLayout;
import com.dortatia.android.util.EnvironmentHelper;
import com.dortatia.android.util.ErrorHelper;
import com.dortatia.android.util.HandledException;
import com.dortatia.android.util.IAppStatus;
import com.dortatia.android.util.DortatiaPreferences;

public class AdminView extends MaxWidthLinearLayout {

    private TextView updateButton;
    private EditText serverUrlEditor;
    /**
     * True while the field text differs from the active server URL; only onEditing sets it.
     */
    boolean isEditing = false;

    private IAppStatus progressSwitcher;

    /**
     * Picker entries: slot 0 is the default placeholder and the later slots hold the stored hosts,
     * so dialog positions match these indices.
     */
    private String[] options = new String[] {};

    public AdminView(Context context) {
        super(context);
        init();
    }

    public AdminView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public AdminView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    private AdminPresenter presenter;

    /**
     * Each constructor calls this, and the null check keeps a single presenter per view.
     */
    private void init() {
        try {
            if (presenter == null) {
                presenter = new AdminPresenter();
            }
        } catch (HandledException ex) {
            // handled exception
        } catch (Throwable t) {
            ErrorHelper.log(t);
        }
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        try {
            String[] vpsHosts = DortatiaPreferences.getInstance().getVpsHosts();
            // There is one extra slot at the front, so three stored hosts give a four-entry array
            // with the hosts copied to indices 1 to 3.
            options = new String[vpsHosts.length + 1];
            System.arraycopy(vpsHosts, 0, options, 1, vpsHosts.length);
            options[0] = "[default]";
            ArrayAdapter<String> adapter = new ArrayAdapter<String>(getContext(), android.R.layout.simple_dropdown_item_1line, options);

            TextView serverOption = findViewById(R.id.admin_server_select_url);
            serverOption.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    new AlertDialog.Builder(getContext()).setAdapter(adapter, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            // which is the tapped position in options, so 0 means the default
                            // entry.
                            presenter.onServerSelected(which);
                        }
                    }).show();
                }
            });

            updateButton = findViewById(R.id.admin_server_edit_button);
            serverUrlEditor = findViewById(R.id.admin_server_edit_url);
            final EditText finalServerUrlEditor = serverUrlEditor;
            updateButton.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    EnvironmentHelper.setAlternativeServerConnect(finalServerUrlEditor.getText().toString(), progressSwitcher);
                }
            });

            serverUrlEditor.addTextChangedListener(new TextWatcher() {

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    // This runs on every keystroke, so typing back the current URL hides the
                    // button again.
                    onEditServerUrlUI();
                }

                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                }

                @Override
                public void afterTextChanged(Editable s) {
                }
            });

            // Runs after the lookups above because it writes to serverUrlEditor and updateButton.
            setupUI();
        } catch (HandledException ex) {
            // handled exception
        } catch (Throwable t) {
            ErrorHelper.log(t);
        }
    }

    public void setupUI() {
        updateActualServerUrlUI();
    }

    private void updateActualServerUrlUI() {
        // Setting the text also fires the watcher added in onFinishInflate, which finds the URLs
        // equal and clears editing; the explicit call below does the same.
        serverUrlEditor.setText(EnvironmentHelper.getServerUrl());
        onEditing(false);
    }

    private void onEditServerUrlUI() {
        if (EnvironmentHelper.getServerUrl().equals(serverUrlEditor.getText().toString())) {
            onEditing(false);
        } else {
            onEditing(true);
        }
    }

    private void onEditing(boolean editing) {
        updateButton.setEnabled(editing);
        isEditing = editing;
        if (isEditing) {
            serverUrlEditor.setTextColor(getResources().getColor(R.color.attention_red));
            updateButton.setVisibility(VISIBLE);
        } else {
            serverUrlEditor.setTextColor(getResources().getColor(R.color.default_nav_text));
            // INVISIBLE rather than GONE keeps the button's space, so the layout does not shift as
            // editing toggles.
            updateButton.setVisibility(INVISIBLE);
        }
    }

    private class AdminPresenter {
        public void onServerSelected(int index) {
            // Index 0 loads the static server URL instead of a stored host. In both cases the
            // editing state is then recomputed against the active URL.
            if(index == 0) {
                serverUrlEditor.setText(EnvironmentHelper.getStaticServerUrl());
                onEditServerUrlUI();
            } else {
                serverUrlEditor.setText(options[index]);
                onEditServerUrlUI();
            }
        }
    }

    public void setProgressSwitcher(IAppStatus progressSwitcher) {
        this.progressSwitcher = progressSwitcher;
    }
}
