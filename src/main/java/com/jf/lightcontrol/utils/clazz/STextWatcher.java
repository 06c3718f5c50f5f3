package com.jf.lightcontrol.utils.clazz;

import android.text.TextWatcher;

/**
 * A TextWatcher whose users only write afterTextChanged.
 */
public abstract class STextWatcher implements TextWatcher {
    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }
}
