package jd.dd.waiter.v3.widgets;

import android.content.Context;
import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;

import dd.ddui.databinding.DdWidgetProductRecommendQuantityViewBinding;

/**
 * The product recommendation's quantity stepper (the invite-order list and the spec layer): minus on the left, the
 * count in the field (typed or stepped), plus on the right; never below 1. Each change goes to the listener with the
 * new count.
 */
public class QuantityView extends LinearLayout {

    public interface OnQuantityChangedListener {
        void onQuantityChanged(QuantityView quantityView, int newQuantity);
    }

    private final DdWidgetProductRecommendQuantityViewBinding binding;
    private OnQuantityChangedListener listener;
    private int quantity = 1;
    private boolean updating;

    public QuantityView(Context context) {
        this(context, null);
    }

    public QuantityView(Context context, AttributeSet attrs) {
        super(context, attrs);
        binding = DdWidgetProductRecommendQuantityViewBinding.inflate(LayoutInflater.from(context), this, true);
        binding.input.setInputType(InputType.TYPE_CLASS_NUMBER);
        binding.leftContainer.setOnClickListener(v -> change(quantity - 1));
        binding.rightContainer.setOnClickListener(v -> change(quantity + 1));
        binding.input.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                if (updating) {
                    return;
                }
                try {
                    change(Integer.parseInt(s.toString()));
                } catch (NumberFormatException ignored) {
                    // an empty or partial entry keeps the last count
                }
            }
        });
        show();
    }

    public void setOnQuantityChangedListener(OnQuantityChangedListener listener) {
        this.listener = listener;
    }

    public int getQuantity() {
        return quantity;
    }

    public void setQuantity(int quantity) {
        this.quantity = Math.max(1, quantity);
        show();
    }

    private void change(int newQuantity) {
        newQuantity = Math.max(1, newQuantity);
        if (newQuantity == quantity) {
            show();
            return;
        }
        quantity = newQuantity;
        show();
        if (listener != null) {
            listener.onQuantityChanged(this, quantity);
        }
    }

    private void show() {
        String text = String.valueOf(quantity);
        binding.valueText.setText(text);
        if (!text.contentEquals(binding.input.getText())) {
            updating = true;
            binding.input.setText(text);
            binding.input.setSelection(text.length());
            updating = false;
        }
    }
}
