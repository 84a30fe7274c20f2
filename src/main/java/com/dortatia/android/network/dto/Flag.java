package com.dortatia.android.network.dto;

import com.dortatia.android.sections.model.panel.fullwidth.FlagV1Model;

/**
 * Flag data model, sharing the fields of FlagV1Model.
 */
public class Flag extends FlagV1Model {}
