// Stand-in for the esafirm ImagePicker's ReturnMode (not served here): only the mode the app uses.
package com.esafirm.imagepicker.features;

/**
 * Whether a pick returns at once; the system picker used here always returns when the user is done.
 */
public enum ReturnMode {
    NONE
}
