package com.evnorio.mypushop.utils;

import android.content.Context;
import android.util.Patterns;
import android.widget.EditText;

import com.evnorio.mypushop.R;

/**
 * Fluent validator: chain rules after check(...), then call getValue() or check(). Each failing
 * rule sets isValid to false and overwrites the EditText error, so the last failure's message is
 * shown.
 */
public class EditTextValidator {

    /**
     * check(...) stores each new validator here and every rule returns this field. A chain must
     * therefore finish before another check(...) starts.
     */
    static EditTextValidator validator;
    EditText editText;

    Context mCtx;
    String fieldName;

    boolean isValid = false;

    private final String PASSWORD_PATTERN = "((?=.*[a-z])(?=.*\\d)(?=.*[A-Z])(?=.*[@#$%!]).{8,40})";

    private EditTextValidator(Context mctx,EditText editText){
        this(mctx, editText, "");
    }

    private EditTextValidator(Context mCtx,EditText editText,String fieldName){
        this.editText = editText;
        this.mCtx = mCtx;
        // Starts valid; rules can only switch it to false.
        this.isValid = true;
        this.fieldName = fieldName;
    }

    /**This function is used to check if EditText is valid or not.
     *
     * @param mCtx
     * @param editText
     * @return
     */
    public static EditTextValidator check(Context mCtx,EditText editText){
        validator = new EditTextValidator(mCtx,editText);
        return validator;
    }

    /**This function is used to check if EditText is valid or not.
     *
     * @param mCtx
     * @param editText
     * @param fieldName
     * @return
     */
    public static EditTextValidator check(Context mCtx,EditText editText,String fieldName){
        validator = new EditTextValidator(mCtx,editText,fieldName);
        return validator;
    }

    /**This function is used to check if EditText is valid or not.
     *
     * @param mCtx
     * @param editText
     * @param fieldName the stringId of the name of the field
     * @return
     */
    public static EditTextValidator check(Context mCtx,EditText editText,int fieldName){
        // fieldName is a string resource id, resolved here.
        validator = new EditTextValidator(mCtx,editText,mCtx.getString(fieldName));
        return validator;
    }

    /**This function returns  the value of the EditText if it is valid,
     * else throws an InvalidFormValue exception.
     *
     * Must be called at the end of the validation instructions
     *
     * @return
     */
    public String getValue() throws InvalidFormValue{
        // The message is the field name, a space, then the current EditText error.
        if(!isValid) throw new InvalidFormValue(fieldName + " " + editText.getError());
        return editText.getText().toString();
    }

    /**This function checks if the EditText is valid,
     * otherwise throws an InvalidFormValue exception.
     *
     * Must be called at the end of the validation instructions
     *
     */
    public  void check()throws InvalidFormValue{
        if(!isValid) throw new InvalidFormValue(fieldName + " " + editText.getError());
    }

    /** This function prevents to the user to leave the filed blank
     * @param error the message that will be displayed
     * @return
     */
    public EditTextValidator required(String error){
        // Only zero length fails; text of spaces passes.
        if(editText.getText().toString().length() == 0) {
            editText.setError(error != null ? error : mCtx.getString(R.string.validationRequiredField));
            isValid = false;
        }
        return validator;
    }

    /** This function prevents to the user to leave the filed blank
     */
    public EditTextValidator required(){
        return required(null);
    }

    /** This function verifies if the EditText input is a valid email
     * @param error
     * @return
     */
    public EditTextValidator isEmail(String error){
        // Empty text fails here too.
        if(!Patterns.EMAIL_ADDRESS.matcher(editText.getText().toString()).matches()) {
            editText.setError(error != null ? error : mCtx.getString(R.string.validationEmailNotValid));
            isValid = false;
        }
        return validator;
    }

    /** This function verifies if the EditText input is a valid email
     */
    public EditTextValidator isEmail(){
        return isEmail(null);
    }

    /** This function check if the length of the filed is less tha minLength
     * @param minLength
     * @param error
     * @return
     */
    public EditTextValidator minLength(int minLength,String error){
        if(editText.getText().toString().length() < minLength){
            // The default text is the resource followed by the number, so minLength 8 appends "8".
            editText.setError(error != null ? error : mCtx.getString(R.string.validationMinLength) + minLength);
            isValid = false;
        }
        return validator;
    }

    /** This function check if the length of the filed is less tha minLength
     * @param minLength
     * @return
     */
    public EditTextValidator minLength(int minLength){
        return minLength(minLength,null);
    }

    /** This function check if the length of the filed is greater tha maxLength
     * @param maxLength
     * @param error
     * @return
     */
    public EditTextValidator maxLength(int maxLength,String error){
        if(editText.getText().toString().length() > maxLength){
            editText.setError(error != null ? error : mCtx.getString(R.string.validationMinLength) + maxLength);
            isValid = false;
        }
        return validator;
    }

    /** This function check if the length of the filed is greater tha maxLength
     * @param maxLength
     * @return
     */
    public EditTextValidator maxLength(int maxLength){
        return maxLength(maxLength,null);
    }

    /**This function checks wheter the value in the filed is numeric
     * @param error
     * @return
     */
    public EditTextValidator checkNumeric(String error){
        try{
            // Double.parseDouble trims whitespace and accepts forms like "1e3" and "NaN". Empty
            // text fails.
            Double.parseDouble(editText.getText().toString());
        }catch (NumberFormatException e){
            editText.setError(error != null ? error : mCtx.getString(R.string.validationCheckNumeric));
            isValid = false;
        }
        return validator;
    }

    /**This function checks wheter the value in the filed is numeric
     * @return
     */
    public EditTextValidator checkNumeric(){
        return checkNumeric(null);
    }

    /**
     * This function checks if the inserted value is Less than the minNumber parameter
     * @param minNumber
     * @param error
     * @return
     */
    public EditTextValidator minNumber(double minNumber,String error){
        try{
            double a = Double.parseDouble(editText.getText().toString());
            // NaN compares false, so it passes the min and max checks.
            if(a < minNumber){
                editText.setError(error != null ? error : mCtx.getString(R.string.validationMinNumber));
                isValid = false;
            }
        }catch (NumberFormatException e){
            editText.setError(error != null ? error : mCtx.getString(R.string.validationCheckNumeric));
            isValid = false;
        }

        return validator;
    }

    /**
     * This function checks if the inserted value is Less than the minNumber parameter
     * @param minNumber
     * @return
     */
    public EditTextValidator minNumber(double minNumber){
        return minNumber(minNumber,null);
    }

    /**
     * This function checks if the inserted value is Greater than the maxNumber parameter
     * @param maxNumber
     * @param error
     * @return
     */
    public EditTextValidator maxNumber(double maxNumber,String error){
        try{
            double a = Double.parseDouble(editText.getText().toString());
            if(a > maxNumber){
                editText.setError(error != null ? error : mCtx.getString(R.string.validationMaxNumber));
                isValid = false;
            }
        }catch (NumberFormatException e){
            editText.setError(error != null ? error : mCtx.getString(R.string.validationCheckNumeric));
            isValid = false;
        }

        return validator;
    }

    /**
     * This function checks if the inserted value is Greater than the maxNumber parameter
     * @param maxNumber
     * @return
     */
    public EditTextValidator maxNumber(double maxNumber){
         return maxNumber(maxNumber,null);
    }

    /**
     * Compares Utils.md5 of the text with expected by exact string equality.
     */
    public EditTextValidator md5Check(String expeccted,String error){
        if(!Utils.md5(editText.getText().toString()).equals(expeccted)){
            editText.setError(error);
            isValid = false;
        }
        return validator;
    }
}
