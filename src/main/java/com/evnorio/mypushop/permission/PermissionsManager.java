package com.evnorio.mypushop.permission;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

/**
 * Tracks, per permission, how many more requests to skip after a denial. The counters live in
 * SharedPreferences.
 */
public class PermissionsManager {

    private final String TAG = this.getClass().getSimpleName();

    private Context context;

    private SharedPreferences.Editor editor;
    private SharedPreferences permissionManagerPreferences;

    private PermissionsManager () {}

    public PermissionsManager(Context context) {
        this.context = context;
        // TAG is a field initializer, so it is already set here; the preferences file is named
        // after this class.
        permissionManagerPreferences = context.getSharedPreferences(TAG, Context.MODE_PRIVATE);
        editor = permissionManagerPreferences.edit();
    }


    /**
     * Controlla se il permesso è stato gia assegnato
     * @param permission
     * @return
     */
    public boolean checkPermission(String permission) {
        return  ContextCompat.checkSelfPermission(context, permission)
                    == PackageManager.PERMISSION_GRANTED;
    }

    /**
     * Richiede il permesso
     * @param permission
     * @param requestCode
     */
    public boolean requestPermission(String permission, int requestCode){
        return requestPermission(permission, requestCode, false);
    }

    /**
     * Richiede il permesso
     * @param permission
     * @param requestCode
     * @param dialog_before passa per showInvite invece di richiederlo direttamente.
     */
    public boolean requestPermission(String permission, int requestCode, boolean dialog_before){
        boolean canRequestOsPermission = true;

        if (!checkPermission(permission))//se non ce l'ha
        {
            // 0 means ask now. A denial writes 4, which counts down by one per call.
            int canRequest = permissionManagerPreferences.getInt(permission, 0);
            switch (canRequest){
                case 0:
                    // context must be an AppCompatActivity here, or the cast throws.
                    if(dialog_before) showInvite(permission, requestCode);
                    else ActivityCompat.requestPermissions((AppCompatActivity) context, new String[]{permission}, requestCode);
                    // Only this branch opens a request, so it returns false and the caller waits
                    // for the result callback.
                    canRequestOsPermission = false;
                    break;
                // Values 1 to 4 are decremented and return true, but no request is made. After a
                // denial, four calls are skipped and the fifth asks again. Values above 4 return
                // false and never change.
                default:// diminusce di uno il valore del permesso in modo da riprovare il permesso dopo tot tentativi
                    if(canRequest <= 4) {
                        editor.putInt(permission, canRequest - 1);
                        editor.apply();
                    } else {
                        canRequestOsPermission = false;
                    }
                    break;
            }
        }
        return canRequestOsPermission;
    }


    /**
     * Fa richiedere il permesso direttamente all'utente senza chiedere i numero di tentativi
     * @param permission
     * @param requestCode
     * @param dialog_before passa per showInvite invece di richiederlo direttamente.
     */
    public void requestPermissionNow(String permission, int requestCode, boolean dialog_before){
        if(dialog_before) showInvite(permission, requestCode);
        else ActivityCompat.requestPermissions((AppCompatActivity) context, new String[]{permission}, requestCode);
    }

    private void showInvite(String permission, int requestCode) {
        ActivityCompat.requestPermissions((AppCompatActivity) context, new String[]{permission}, requestCode);
    }

    /**
     * Call with the result for the permission. A grant resets the counter to 0.
     */
    public void setGrantedPermission(String permission, int grantResult) {
        if (grantResult == PackageManager.PERMISSION_GRANTED) {
            editor.putInt(permission, 0);
        } else {
            editor.putInt(permission, 4);//quindi nelle prossime richieste non viene chiesto il permesso
            try{
                // get returns null for permissions not in hashPermission. The catch swallows that
                // and skips the toast.
                Toast.makeText(context, PermissionConst.hashPermission.get(permission).getStringAlert(), Toast.LENGTH_LONG).show();
            }catch(Exception e){}
        }
        editor.apply();
    }
}
