package com.lanvalix.md.base.ui;

/**
 * Base of the screens shown in a normal (not full-screen) window.
 */
public class MDBaseNormalActivity extends MDBaseActivity {
}
