// Replacement for the unserved Android-PickerView library: only what this app calls.
package com.bigkoo.pickerview.model;

/** An item of an OptionsPickerView: the wheel shows getPickerViewText() (other items: toString()). */
public interface IPickerViewData {
    String getPickerViewText();
}
