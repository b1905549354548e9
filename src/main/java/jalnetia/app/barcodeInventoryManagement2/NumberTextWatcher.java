package jalnetia.app.barcodeInventoryManagement2;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;

import java.text.DecimalFormat;

/**
 * Groups the digits of a price field by thousands while it is typed, "1234567" shows "1,234,567".
 * Text that is not a whole number is left as it is. The commas are removed again on save.
 */
public class NumberTextWatcher implements TextWatcher {
    private final DecimalFormat mFormat = new DecimalFormat("#,###");
    private final EditText editText;

    public NumberTextWatcher(EditText editText) {
        this.editText = editText;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        String digits = s.toString().replace(",", "");
        if (digits.isEmpty()) {
            return;
        }
        editText.removeTextChangedListener(this);
        try {
            // The cursor keeps its distance from the end, so typing goes on where it was.
            int fromEnd = s.length() - editText.getSelectionEnd();
            String formatted = mFormat.format(Long.parseLong(digits));
            editText.setText(formatted);
            editText.setSelection(Math.max(0, formatted.length() - fromEnd));
        } catch (NumberFormatException ignored) {
        }
        editText.addTextChangedListener(this);
    }
}
