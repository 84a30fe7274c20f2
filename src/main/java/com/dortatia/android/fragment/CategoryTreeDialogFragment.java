/*
 * Shows a category tree in a screen-sized dialog, built from the CategoryTreeV1Model handed to
 * newInstance; the navigation Uri is kept in the arguments bundle. onCreateView inflates the
 * layout and finds the header and close button. onViewCreated then calls setData, which wires the
 * click handlers, turns the model's nodes into TreeNodes recursively, expands the path to the node
 * whose protocolUri equals the model's selectedNodeUri, and adds the tree view to the root layout.
 * The header, the close button and leaf rows log a click and then dismiss. Before doing so they
 * clear the shared dismissFromOutsideTouch flag, which onDismiss reads to decide whether to log an
 * outside-modal click.
 */
package com.dortatia.android.fragment;

import android.content.DialogInterface;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.DefaultItemAnimator;

import com.dortatia.android.R;
import com.dortatia.android.activity.MainActivity;
import com.dortatia.android.sections.SectionsHelper;
import com.dortatia.android.sections.SectionsHelper.SectionContext;
import com.dortatia.android.sections.model.frame.CategoryTreeV1Model;
import com.dortatia.android.util.AnalyticsHelper;
import com.dortatia.android.util.DeviceHelper;
import com.dortatia.android.util.ErrorHelper;
import com.dortatia.android.util.HandledException;
import com.dortatia.android.util.UriHelper;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import me.texy.treeview.TreeNode;
import me.texy.treeview.TreeView;
import me.texy.treeview.base.BaseNodeViewBinder;
import me.texy.treeview.base.BaseNodeViewFactory;

import org.sufficientlysecure.htmltextview.HtmlTextView;

/**
 * Fragment used for the category tree modal
 */

public class CategoryTreeDialogFragment extends DialogFragment implements MainActivity.FragmentUriProvider {

    /**
     * Key under which newInstance stores the navigation Uri and getNavigationUri reads it back.
     */
    private static final String ARG_URI = "uri";

    /**
     * Analytics context used by the header, the close button, the outside-dismiss log and every
     * node binder; it is created once in newInstance.
     */
    private SectionsHelper.SectionContext sectionContextProxy;

    /**
     * Set only by newInstance and not saved in the arguments, so a fragment the framework
     * recreates has a null model and onViewCreated closes it.
     */
    private CategoryTreeV1Model treeV1Model;
    private TreeView treeView;
    private View rootView;
    private HtmlTextView header;
    private AppCompatImageView closeButtonImage;
    /**
     * Filled while buildTree runs; each match overwrites it, so the last matching node in
     * pre-order is the one expanded.
     */
    private TreeNode selectedNode;
    /**
     * Every path that calls dismiss() from this class sets this to false first; only dismissals it
     * does not start keep the initial true.
     */
    private boolean dismissFromOutsideTouch = true;

    private static final String ANALYTICS_PAGE_NAME = "categoryTreeModal";
    private static final String ANALYTICS_UI_ELEMENT_ALL_DEPARTMENTS = "all_departments_button";

    /**
     * The model is held in a field while the Uri goes into the arguments bundle, so only the Uri
     * survives the fragment being recreated.
     */
    public static CategoryTreeDialogFragment newInstance(CategoryTreeV1Model model, Uri uri) {
        CategoryTreeDialogFragment fragment = new CategoryTreeDialogFragment();
        fragment.treeV1Model = model;

        Bundle args = new Bundle();
        args.putParcelable(ARG_URI, uri);

        fragment.setArguments(args);

        // Wraps the model so that events sent through this context carry the modal's own
        // navigation Uri, no extra tags, and the page name categoryTreeModal.
        fragment.sectionContextProxy = new SectionsHelper.SectionContextProxy(model) {

            @Override
            public Uri getNavigationUri() {
                return UriHelper.Navigation.buildCategoryTreeModalUri();
            }

            @NonNull
            @Override
            public Map<String, Object> getAnalyticsTags() {
                // A new empty mutable map on each call, so callers may add to it without affecting
                // later events.
                return new HashMap<>();
            }

            @Override
            public String getPageName() {
                return ANALYTICS_PAGE_NAME;
            }
        };

        return fragment;
    }

    /**
     * If inflation or a lookup throws, the error is logged and rootView is returned as it stands,
     * which is null on the first call.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        try {
            rootView = inflater.inflate(R.layout.fragment_category_tree, container, false);

            // setData relies on these two views and on rootView, so it only works after this
            // method has succeeded.
            header = rootView.findViewById(R.id.category_tree_header);
            closeButtonImage = rootView.findViewById(R.id.category_tree_close);

        } catch (HandledException e) {
            //do nothing

        } catch (Throwable t) {
            ErrorHelper.log(t);
        }

        return rootView;
    }

    /**
     * Resizes the window on every resume and logs a page view on every resume, so returning to the
     * dialog logs it again. super.onResume still runs if this part throws.
     */
    @Override
    public void onResume() {
        try {
            if (getDialog() != null) {
                int width = getResources().getDisplayMetrics().widthPixels;
                int height = getResources().getDisplayMetrics().heightPixels;

                int dialogWidth;
                if (DeviceHelper.INSTANCE.isPhone()) {
                    // The cast truncates toward zero. A phone 1080 pixels wide gives 972.0, so
                    // 972. A tablet 1600 pixels wide gives 800 at half width. The height is always
                    // 90 percent, so 2340 pixels gives 2106.
                    dialogWidth = (int) (width * 0.9);
                } else {
                    dialogWidth = (int) (width * 0.5);
                }

                int dialogHeight = (int) (height * 0.9);

                getDialog().getWindow().setLayout(dialogWidth, dialogHeight);

                // This sits inside the getDialog check, so no page view is logged when the
                // fragment has no dialog.
                logPageView();
            }
        } catch (HandledException e) {
            //do nothing

        } catch (Throwable t) {
            ErrorHelper.log(t);
        }

        super.onResume();
    }

    private void logPageView() {
        // Reports the Uri from the arguments, not the proxy's modal Uri.
        AnalyticsHelper.logOpenedCategoryTreeModal(getNavigationUri(), ANALYTICS_PAGE_NAME);
    }

    @Override
    public void onViewCreated(@NonNull View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        try {
            // With no model there is nothing to draw. The flag is cleared first so that this
            // automatic close is not reported as an outside-modal click.
            if (treeV1Model != null) {
                setData(treeV1Model);

            } else {
                dismissFromOutsideTouch = false;
                dismiss(); //no data to show
            }
        } catch (HandledException e) {
            //do nothing

        } catch (Throwable t) {
            ErrorHelper.log(t);
        }
    }

    @Override
    public Uri getNavigationUri() {
        // Relies on the arguments that newInstance set; an instance made another way would have
        // none.
        return getArguments().getParcelable(ARG_URI);
    }

    /**
     * Any exception aborts the remaining steps. For example, if the header text cannot be set, no
     * click handlers are wired and no tree is added. In this class it is called from onViewCreated
     * with the same object that treeV1Model holds.
     */
    public void setData(final CategoryTreeV1Model model) {
        try {
            header.setHtmlFromString(model.header.titleSpan);
            header.setOnClickListener(v -> {
                try {
                    // The header's protocolUri is parsed only so it can be reported; the dialog
                    // itself only logs and closes.
                    Uri clickUri = Uri.parse(model.header.protocolUri);

                    HashMap<String, Object> analyticsTags = new HashMap<>();
                    analyticsTags.put("uiElement", ANALYTICS_UI_ELEMENT_ALL_DEPARTMENTS);

                    // Tagged as the all-departments button and sent through the proxy, so it is
                    // recorded under the modal's page name.
                    AnalyticsHelper.performInteractionNoPosition(sectionContextProxy, AnalyticsHelper.DLRAction.CLICK, clickUri, analyticsTags, null);
                    dismissFromOutsideTouch = false;
                    dismiss();
                } catch (HandledException e) {
                    //do nothing

                } catch (Throwable t) {
                    ErrorHelper.log(t);
                }
            });

            closeButtonImage.setOnClickListener(v -> {
                try {
                    HashMap<String, Object> analyticsTags = new HashMap<>();
                    analyticsTags.put("uiElement", "close_button");

                    // Unlike the header and the leaf rows, the close button reports the model's
                    // own navigation Uri rather than a parsed node Uri.
                    AnalyticsHelper.performInteractionNoPosition(sectionContextProxy, AnalyticsHelper.DLRAction.CLICK, treeV1Model.getNavigationUri(), analyticsTags, null);
                    dismissFromOutsideTouch = false;
                    dismiss();

                } catch (HandledException e) {
                    //do nothing

                } catch (Throwable t) {
                    ErrorHelper.log(t);
                }
            });

            // buildTree also sets selectedNode as it goes, so that field is only meaningful after
            // this call.
            TreeNode root = buildTree(model.root);
            // The factory picks a row binder from each node's level.
            treeView = new TreeView(root, getContext(),
                    new CategoryNodeViewFactory(sectionContextProxy));
            treeView.setItemAnimator(new DefaultItemAnimator());

            View tView = treeView.getView();
            // When no node matched selectedNodeUri, the tree is left as the library first shows
            // it.
            if (selectedNode != null) {
                expandToNode(selectedNode);
                treeView.refreshTreeView();
            }

            ((ViewGroup) rootView).addView(tView);

        } catch (HandledException e) {
            //do nothing

        } catch (Throwable t) {
            ErrorHelper.log(t);
        }
    }

    /**
     * Expands the node, then each ancestor in turn until getParent returns null. For a node C
     * under B under A, it expands C, then B, then A, then the root.
     */
    private void expandToNode(TreeNode node) {
        treeView.expandNode(node);
        TreeNode parent = node.getParent();
        while (parent != null) {
            treeView.expandNode(parent);
            parent = parent.getParent();
        }

    }

    /**
     * Top-level nodes are not given a level here, so the factory's default case, the Level0
     * binder, serves them. Each child branch starts at 1. A null branch makes the loop throw,
     * which setData catches, and no tree is shown.
     */
    private TreeNode buildTree(List<CategoryTreeV1Model.Node> branch) {
        //level 0
        TreeNode root = TreeNode.root();
        for (final CategoryTreeV1Model.Node node : branch) {
            final TreeNode first = new TreeNode(node);
            root.addChild(first);//level 0, top Nodes

            // Each node is checked as it is created, parents before children, so a deeper match
            // found later overwrites an earlier one.
            isSelectedNode(first);
            //level 1, children
            buildTreeHelper(first, node.childNodes, 1);
        }

        return root;
    }

    /**
     * Assigns levels by depth. A child of a top node gets 1, a grandchild 2 and a great-grandchild
     * 3, and so on. Recursion depth equals the depth of the model tree.
     */
    private void buildTreeHelper(TreeNode parent, List<CategoryTreeV1Model.Node> branch, int level) {
        // A null childNodes list marks a leaf. An empty list also adds no children.
        if (branch == null) {
            return;
        }

        for (final CategoryTreeV1Model.Node node : branch) {
            final TreeNode child = new TreeNode(node);
            child.setLevel(level);

            parent.addChild(child);

            isSelectedNode(child);
            buildTreeHelper(child, node.childNodes, level+1);
        }
    }

    /**
     * Compares the node's protocolUri with the model's selectedNodeUri. A null protocolUri throws,
     * which the caller's catch stops, and a null selectedNodeUri matches nothing.
     */
    private void isSelectedNode(TreeNode node) {
        CategoryTreeV1Model.Node nodeData = (CategoryTreeV1Model.Node) node.getValue();
        if (nodeData.protocolUri.equals(treeV1Model.selectedNodeUri)) {
            selectedNode = node;
        }
    }

    /**
     * Called when the dialog is dismissed; logs an outside-modal click unless a button dismissed it.
     */
    @Override
    public void onDismiss(DialogInterface dialog) {
        // isLaunching is reset whatever closed the dialog.
        try {
            if (treeV1Model != null) {
                treeV1Model.isLaunching = false;
            }

            // Still true unless the header, close button, a leaf row or a missing model closed the modal. Any other
            // dismissal is logged as an outside-modal click.
            if (dismissFromOutsideTouch) {
                /*analytics*/
                Map<String, Object> analyticsTags = new HashMap<>();
                // Outside clicks use the key staticType, while the buttons use uiElement.
                analyticsTags.put("staticType", "outside_modal");

                // A null model cannot reach here on the onViewCreated path, because that path
                // clears the flag before dismissing.
                AnalyticsHelper.performInteractionNoPosition(sectionContextProxy, AnalyticsHelper.DLRAction.CLICK, treeV1Model.getNavigationUri(), analyticsTags,null);
            }

        } catch (HandledException e) {
            //do nothing

        } catch (Throwable t) {
            ErrorHelper.log(t);
        }

        // Called after the logging and outside the try, so the dismissal always completes even if
        // logging threw.
        super.onDismiss(dialog);
    }

    /**
     * Builds the row binder for each tree level.
     */
    public class CategoryNodeViewFactory extends BaseNodeViewFactory {
        private SectionContext sectionContext;

        public CategoryNodeViewFactory(SectionContext sectionContext) {
            this.sectionContext = sectionContext;
        }

        @Override
        public BaseNodeViewBinder getNodeViewBinder(View view, int level) {

            try {
                // Levels 1 to 3 have their own binders. Every other level, including the top-level
                // nodes and anything deeper than 3, uses Level0; a node at level 5, for example,
                // gets the level 0 layout.
                switch (level) {
                    case 1:
                        return new Level1NodeViewBinder(view, sectionContext);
                    case 2:
                        return new Level2NodeViewBinder(view, sectionContext);
                    case 3:
                        return new Level3NodeViewBinder(view, sectionContext);
                    default:
                        return new Level0NodeViewBinder(view, sectionContext);
                }
            } catch (HandledException e) {
                //do nothing

            } catch (Throwable t) {
                ErrorHelper.log(t);
            }

            //default to the Level0NodeViewBinder
            view.setVisibility(View.GONE);
            // Reached only when building the chosen binder threw. The row is hidden, and a binder
            // with no analytics context is returned so the tree still gets one.
            return new Level0NodeViewBinder(view, null);
        }
    }

    /**
     * Draws a row in the level 0 layout. Only leaf rows get a click handler.
     */
    class Level0NodeViewBinder extends BaseNodeViewBinder {
        HtmlTextView title;
        View view;
        SectionContext sectionContext;

        public Level0NodeViewBinder(View itemView, SectionContext sectionContext) {
            super(itemView);

            // Kept so that the leaf click listener can be attached to the whole row.
            view = itemView;
            title = itemView.findViewById(R.id.text_view_tree_level_0);
            this.sectionContext = sectionContext;
        }

        @Override
        public void bindView(TreeNode treeNode) {
            try {
                final CategoryTreeV1Model.Node category = (CategoryTreeV1Model.Node) treeNode.getValue();

                title.setHtmlFromString(category.textSpan);

                // A node is a leaf here when buildTreeHelper added no children, meaning its
                // childNodes was null or empty. Rows with children get no listener from this
                // binder.
                if (treeNode.getChildren().isEmpty()) {
                    //leaf node
                    view.setOnClickListener(v -> {
                        try {
                            Uri clickUri = Uri.parse(category.protocolUri);

                            // Uses the node's own analytics tags when present, otherwise null.
                            AnalyticsHelper.performInteractionNoPosition(sectionContext, AnalyticsHelper.DLRAction.CLICK, clickUri, category.analytics != null ? category.analytics.tags : null, null);
                            // Cleared before dismiss() so that onDismiss, which runs during the
                            // dismissal, does not also log an outside-modal click.
                            dismissFromOutsideTouch = false;
                            dismiss();
                        } catch (HandledException e) {
                            //do nothing

                        } catch (Throwable t) {
                            ErrorHelper.log(t);
                        }
                    });
                }
            } catch (HandledException e) {
                //do nothing

            } catch (Throwable t) {
                ErrorHelper.log(t);
            }
        }

        @Override
        public int getLayoutId() {
            return R.layout.section_tree_level_0;
        }
    }

    /**
     * Same behaviour as Level0, using the level 1 layout and its text view.
     */
    class Level1NodeViewBinder extends BaseNodeViewBinder {
        HtmlTextView title;
        View view;
        SectionContext sectionContext;

        public Level1NodeViewBinder(View itemView, SectionContext sectionContext) {
            super(itemView);

            view = itemView;
            title = itemView.findViewById(R.id.text_view_tree_level_1);
            this.sectionContext = sectionContext;
        }

        @Override
        public void bindView(TreeNode treeNode) {
            try {
                final CategoryTreeV1Model.Node category = (CategoryTreeV1Model.Node) treeNode.getValue();

                title.setHtmlFromString(category.textSpan);

                if (treeNode.getChildren().isEmpty()) {
                    //leaf node
                    view.setOnClickListener(v -> {
                        try {
                            Uri clickUri = Uri.parse(category.protocolUri);

                            AnalyticsHelper.performInteractionNoPosition(sectionContext, AnalyticsHelper.DLRAction.CLICK, clickUri, category.analytics != null ? category.analytics.tags : null, null);
                            dismissFromOutsideTouch = false;
                            dismiss();
                        } catch (HandledException e) {
                            //do nothing

                        } catch (Throwable t) {
                            ErrorHelper.log(t);
                        }
                    });
                }
            } catch (HandledException e) {
                //do nothing

            } catch (Throwable t) {
                ErrorHelper.log(t);
            }
        }

        @Override
        public int getLayoutId() {
            return R.layout.section_tree_level_1;
        }
    }

    /**
     * Same behaviour as Level0, using the level 2 layout and its text view.
     */
    class Level2NodeViewBinder extends BaseNodeViewBinder {
        HtmlTextView title;
        View view;
        SectionContext sectionContext;

        public Level2NodeViewBinder(View itemView, SectionContext sectionContext) {
            super(itemView);
            view = itemView;
            title = itemView.findViewById(R.id.text_view_tree_level_2);
            this.sectionContext = sectionContext;
        }

        @Override
        public void bindView(TreeNode treeNode) {
            try {
                final CategoryTreeV1Model.Node category = (CategoryTreeV1Model.Node) treeNode.getValue();

                title.setHtmlFromString(category.textSpan);

                if (treeNode.getChildren().isEmpty()) { //leaf node
                    view.setOnClickListener(v -> {
                        try {
                            Uri clickUri = Uri.parse(category.protocolUri);

                            AnalyticsHelper.performInteractionNoPosition(sectionContext, AnalyticsHelper.DLRAction.CLICK, clickUri, category.analytics != null ? category.analytics.tags : null, null);
                            dismissFromOutsideTouch = false;
                            dismiss();
                        } catch (HandledException e) {
                            //do nothing

                        } catch (Throwable t) {
                            ErrorHelper.log(t);
                        }
                    });
                }
            } catch (HandledException e) {
                //do nothing

            } catch (Throwable t) {
                ErrorHelper.log(t);
            }
        }

        @Override
        public int getLayoutId() {
            return R.layout.section_tree_level_2;
        }
    }

    /**
     * Same as the other levels except that a leaf click goes through performInteraction, with -1
     * passed for both position arguments.
     */
    class Level3NodeViewBinder extends BaseNodeViewBinder {
        HtmlTextView title;
        View view;
        SectionContext sectionContext;

        public Level3NodeViewBinder(View itemView, SectionContext sectionContext) {
            super(itemView);
            view = itemView;
            title = itemView.findViewById(R.id.text_view_tree_level_3);
            this.sectionContext = sectionContext;
        }

        @Override
        public void bindView(TreeNode treeNode) {
            try {
                final CategoryTreeV1Model.Node category = (CategoryTreeV1Model.Node) treeNode.getValue();

                title.setHtmlFromString(category.textSpan);

                if (treeNode.getChildren().isEmpty()) {
                    //leaf node
                    view.setOnClickListener(v -> {
                        try {
                            Uri clickUri = Uri.parse(category.protocolUri);

                            // The two -1 values stand in for positions that these rows do not
                            // supply.
                            AnalyticsHelper.performInteraction(sectionContext, AnalyticsHelper.DLRAction.CLICK, clickUri, category.analytics != null ? category.analytics.tags : null, null, -1, -1);
                            dismissFromOutsideTouch = false;
                            dismiss();
                        } catch (HandledException e) {
                            //do nothing

                        } catch (Throwable t) {
                            ErrorHelper.log(t);
                        }
                    });
                }
            } catch (HandledException e) {
                //do nothing

            } catch (Throwable t) {
                ErrorHelper.log(t);
            }
        }

        @Override
        public int getLayoutId() {
            return R.layout.section_tree_level_3;
        }
    }
}
