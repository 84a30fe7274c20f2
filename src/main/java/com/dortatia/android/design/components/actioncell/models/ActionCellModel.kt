/*
 * Defines the shapes an action cell can take. A sealed base fixes the shared fields: a required
 * description, an optional title and background, an enabled flag and detail labels. Each data
 * class adds at most one leading part (an image or an icon) and at most one trailing part (an icon
 * or a word). The small interfaces let callers find a leading or trailing part with one `is` test
 * instead of matching every concrete class. Because the base is sealed, a `when` expression over
 * it must list all variants, so adding a variant breaks every such `when` until it handles the new
 * case.
 */
package com.dortatia.android.design.components.actioncell.models

import com.dortatia.android.design.common.Background
import com.dortatia.android.design.common.Icon
import com.dortatia.android.design.common.Image
import com.dortatia.android.design.common.Label

/**
 * The nine variants cover each pairing of leading {none, image, icon} with trailing {none, icon,
 * word}. No variant carries both an image and an icon on the same side.
 */
sealed class ActionCellModel {

    abstract val description: Label
    /**
     * The title may be null, while the description is always required.
     */
    abstract val title: Label?
    abstract val background: Background?
    abstract val isEnabled: Boolean
    /**
     * The list may be empty. Nothing here limits its length.
     */
    abstract val details: List<Label>

    /**
     * This variant has no leading or trailing part and only the shared fields.
     */
    data class SimpleActionCellModel(
        override val description: Label,
        override val title: Label?,
        override val background: Background?,
        override val isEnabled: Boolean,
        override val details: List<Label>
    ) : ActionCellModel()

    /**
     * Both trailing-icon variants implement this, so one cast reads `trailIcon` from either.
     */
    interface ActionCellModelWithTrailIcon {
        val trailIcon: Icon
    }

    /**
     * As a data class, its `equals`, `hashCode` and `copy` cover all six constructor properties,
     * including the overridden base fields.
     */
    data class SimpleActionTrailIconCellModel(
        override val trailIcon: Icon,
        override val description: Label,
        override val title: Label?,
        override val background: Background?,
        override val isEnabled: Boolean,
        override val details: List<Label>
    ) : ActionCellModel(), ActionCellModelWithTrailIcon

    /**
     * Both trailing-word variants implement this. The word is a `Label` like the description.
     */
    interface ActionCellModelWithTrailWord {
        val trailWord: Label
    }

    data class SimpleActionTrailWordCellModel(
        override val trailWord: Label,
        override val description: Label,
        override val title: Label?,
        override val background: Background?,
        override val isEnabled: Boolean,
        override val details: List<Label>
    ) : ActionCellModel(), ActionCellModelWithTrailWord

    /**
     * The three leading-image variants implement this.
     */
    interface ActionCellModelWithLeadingImage {
        val leadingImage: Image
    }

    data class LeadingImageActionCellModel(
        override val leadingImage: Image,
        override val description: Label,
        override val title: Label?,
        override val background: Background?,
        override val isEnabled: Boolean,
        override val details: List<Label>
    ) : ActionCellModel(), ActionCellModelWithLeadingImage

    data class LeadingImageTrailIconActionCellModel(
        override val leadingImage: Image,
        override val trailIcon: Icon,
        override val description: Label,
        override val title: Label?,
        override val background: Background?,
        override val isEnabled: Boolean,
        override val details: List<Label>
    ) : ActionCellModel(), ActionCellModelWithLeadingImage, ActionCellModelWithTrailIcon

    data class LeadingImageTrailWordActionCellModel(
        override val leadingImage: Image,
        override val trailWord: Label,
        override val description: Label,
        override val title: Label?,
        override val background: Background?,
        override val isEnabled: Boolean,
        override val details: List<Label>
    ) : ActionCellModel(), ActionCellModelWithLeadingImage, ActionCellModelWithTrailWord

    /**
     * The three leading-icon variants implement this. They are separate from the image variants,
     * so a check for `ActionCellModelWithLeadingImage` never matches them.
     */
    interface ActionCellModelWithLeadingIcon {
        val leadingIcon: Icon
    }

    data class LeadingIconActionCellModel(
        override val leadingIcon: Icon,
        override val description: Label,
        override val title: Label?,
        override val background: Background?,
        override val isEnabled: Boolean,
        override val details: List<Label>
    ) : ActionCellModel(), ActionCellModelWithLeadingIcon

    data class LeadingIconTrailIconActionCellModel(
        override val leadingIcon: Icon,
        override val trailIcon: Icon,
        override val description: Label,
        override val title: Label?,
        override val background: Background?,
        override val isEnabled: Boolean,
        override val details: List<Label>
    ) : ActionCellModel(), ActionCellModelWithLeadingIcon, ActionCellModelWithTrailIcon

    data class LeadingIconTrailWordActionCellModel(
        override val leadingIcon: Icon,
        override val trailWord: Label,
        override val description: Label,
        override val title: Label?,
        override val background: Background?,
        override val isEnabled: Boolean,
        override val details: List<Label>
    ) : ActionCellModel(), ActionCellModelWithLeadingIcon, ActionCellModelWithTrailWord
}
