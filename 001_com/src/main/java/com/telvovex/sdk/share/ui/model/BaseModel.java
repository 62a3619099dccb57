package com.telvovex.sdk.share.ui.model;

/**
 * Base of the screens' data models.
 */
public class BaseModel {
}
