// Stand-in for Stripe's CardInputWidget: a plain row of three fields (card number, expiry MM/YY,
// CVC). getCard() gives the card once all three are complete and valid, else null.
package com.stripe.android.view;

import android.content.Context;
import android.text.InputType;
import android.util.AttributeSet;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.stripe.android.model.Card;

import java.util.Calendar;

public class CardInputWidget extends LinearLayout {

    private final EditText numberField;
    private final EditText expiryField;
    private final EditText cvcField;

    public CardInputWidget(Context context) {
        this(context, null);
    }

    public CardInputWidget(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        numberField = addField(context, "Card number", InputType.TYPE_CLASS_NUMBER, 3);
        expiryField = addField(context, "MM/YY", InputType.TYPE_CLASS_DATETIME | InputType.TYPE_DATETIME_VARIATION_DATE, 1);
        cvcField = addField(context, "CVC", InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_VARIATION_PASSWORD, 1);
    }

    private EditText addField(Context context, String hint, int inputType, float weight) {
        EditText field = new EditText(context);
        field.setHint(hint);
        field.setInputType(inputType);
        field.setSingleLine(true);
        addView(field, new LayoutParams(0, LayoutParams.WRAP_CONTENT, weight));
        return field;
    }

    public Card getCard() {
        String number = numberField.getText().toString().replaceAll("[\\s-]", "");
        String expiry = expiryField.getText().toString().replaceAll("[\\s/]", "");
        String cvc = cvcField.getText().toString().trim();

        // Any 12 to 19 digit number that passes the Luhn check is taken; Stripe's widget also
        // checks the length the card's brand allows.
        if (!number.matches("\\d{12,19}") || !passesLuhn(number)) {
            return null;
        }
        // Any 3 or 4 digit CVC passes here; Stripe's widget fixes the CVC length by the card's
        // brand.
        if (!expiry.matches("\\d{4}") || !cvc.matches("\\d{3,4}")) {
            return null;
        }
        int month = Integer.parseInt(expiry.substring(0, 2));
        int year = 2000 + Integer.parseInt(expiry.substring(2));
        Calendar now = Calendar.getInstance();
        int currentYear = now.get(Calendar.YEAR);
        int currentMonth = now.get(Calendar.MONTH) + 1;
        if (month < 1 || month > 12 || year < currentYear || (year == currentYear && month < currentMonth)) {
            return null;
        }
        return new Card(number, month, year, cvc);
    }

    private static boolean passesLuhn(String number) {
        int sum = 0;
        boolean doubled = false;
        for (int i = number.length() - 1; i >= 0; i--) {
            int digit = number.charAt(i) - '0';
            if (doubled) {
                digit *= 2;
                if (digit > 9) {
                    digit -= 9;
                }
            }
            sum += digit;
            doubled = !doubled;
        }
        return sum % 10 == 0;
    }
}
