/*
 * Text-input form field that keeps display settings (input type, length and line limits, size,
 * gravity, hint, icon, filter) alongside the current text. Every text change, through setText or
 * setDefaultText, passes through notifyTextChanged before the text is stored. That method tells
 * the change listener and, for non-null text, runs the validator and reports its result to the
 * validity listener. dispatch passes the text to the dispatch listener, saveState writes it under
 * keyFor(index), and isValid combines the validator's verdict with a non-empty check for enabled
 * fields.
 */
package app.form;

import android.os.Bundle;
import android.text.InputFilter;

import kotlin.jvm.functions.Function1;

import app.input.ValidationResult;

import kotlin.jvm.internal.Intrinsics;

import kotlin.Unit;

public final class TextField extends FormField {
    private String tag;
    private Integer inputType;
    private Integer maxLength;
    private Integer maxLines;
    private Integer minLength;
    private Integer lines;
    private Integer textSize;
    private Integer gravity;
    private String hint;
    private CharSequence text;
    private Boolean strict;
    private Boolean required;
    private InputFilter inputFilter;
    private Integer drawable;
    private Function1<? super CharSequence, ValidationResult> validator;
    private Function1<? super ValidationResult, Unit> validityListener;
    private Function1<? super CharSequence, Unit> textChangedListener;
    private Function1<? super CharSequence, Unit> dispatchListener;

    /**
     * Listeners run before this.text changes, so getText() inside a listener still returns the old
     * value.
     */
    public final void setText(CharSequence text) {
        this.notifyTextChanged(text);
        this.text = text;
    }

    public final void setTextSize(int textSize) {
        this.textSize = textSize;
    }

    public final void setInputFilter(InputFilter inputFilter) {
        Intrinsics.checkNotNullParameter(inputFilter, "inputFilter");
        this.inputFilter = inputFilter;
    }

    public final void setInputType(int inputType) {
        this.inputType = inputType;
    }

    /** Icon shown at the start of the field. */
    public final void setDrawable(int drawableRes) {
        this.drawable = drawableRes;
    }

    public final Integer getDrawable() {
        return this.drawable;
    }

    public final void setMaxLines(int maxLines) {
        this.maxLines = maxLines;
    }

    public final String getHint() {
        return this.hint;
    }

    public final Integer getGravity() {
        return this.gravity;
    }

    public final CharSequence getText() {
        return this.text;
    }

    public final String getTag() {
        return this.tag;
    }

    public final Integer getInputType() {
        return this.inputType;
    }

    public final Integer getTextSize() {
        return this.textSize;
    }

    public final InputFilter getInputFilter() {
        return this.inputFilter;
    }

    public final Integer getMaxLines() {
        return this.maxLines;
    }

    public final Integer getMaxLength() {
        return this.maxLength;
    }

    public final Integer getMinLength() {
        return this.minLength;
    }

    public final Integer getLines() {
        return this.lines;
    }

    public final Boolean getRequired() {
        return this.required;
    }

    public final Boolean getStrict() {
        return this.strict;
    }

    /**
     * Takes the same path as setText, so a default value also triggers the change listener and
     * validation; unlike setText, it rejects null.
     */
    public final void setDefaultText(CharSequence defaultText) {
        Intrinsics.checkNotNullParameter(defaultText, "defaultText");
        this.setText(defaultText);
    }

    public final void setDispatchListener(Function1<? super CharSequence, Unit> listener) {
        Intrinsics.checkNotNullParameter(listener, "listener");
        this.dispatchListener = listener;
    }

    public final void setValidityListener(Function1<? super ValidationResult, Unit> listener) {
        Intrinsics.checkNotNullParameter(listener, "listener");
        this.validityListener = listener;
    }

    private final void notifyTextChanged(CharSequence text) {
        Function1<? super CharSequence, Unit> changedListener = this.textChangedListener;
        if (changedListener != null) {
            changedListener.invoke(text);
        }
        // Null text skips validation entirely, so clearing the field produces no validity
        // callback.
        if (text != null) {
            ValidationResult validationResult;
            Function1<? super CharSequence, ValidationResult> validator = this.validator;
            // A validator that returns null gives no verdict, and the validity listener is not
            // called.
            if (validator != null && (validationResult = validator.invoke(text)) != null) {
                Function1<? super ValidationResult, Unit> resultListener = this.validityListener;
                if (resultListener != null) {
                    resultListener.invoke(validationResult);
                }
            }
        }
    }

    @Override
    public Unit dispatch() {
        Function1<? super CharSequence, Unit> listener = this.dispatchListener;
        if (listener != null) {
            listener.invoke(this.text);
            return Unit.INSTANCE;
        }
        // Null, not Unit.INSTANCE, when no dispatch listener is set.
        return null;
    }

    @Override
    public void saveState(Bundle bundle, int index) {
        Intrinsics.checkNotNullParameter(bundle, "bundle");
        CharSequence current = this.text;
        String key = this.keyFor(index);
        // The text is written even when it is null, so the bundle can hold a null entry under this
        // key.
        bundle.putCharSequence(key, current);
    }

    @Override
    public boolean isValid() {
        CharSequence current = this.text;
        boolean result = true;
        boolean valid = true;
        if (current != null) {
            ValidationResult validationResult;
            Function1<? super CharSequence, ValidationResult> validator = this.validator;
            // Having no validator, or a validator that returns null, leaves the field counted as
            // valid at this step.
            Boolean validatorResult = validator != null && (validationResult = validator.invoke(current)) != null ? validationResult.isValid() : null;
            Boolean checked = validatorResult;
            valid = checked != null ? checked.booleanValue() : true;
        }
        // An enabled field must also hold some text.
        if (!valid || this.isEnabled() && (current == null || current.length() == 0)) {
            // Example: an enabled field with text "" fails even without a validator; a disabled
            // field with null text passes; text the validator rejects fails whether or not the
            // field is enabled.
            result = false;
        }
        return result;
    }

    public TextField(String key, Function1<? super TextField, Unit> func) {
        super(key);
        Intrinsics.checkNotNullParameter(func, "func");
        func.invoke(this);
    }
}
