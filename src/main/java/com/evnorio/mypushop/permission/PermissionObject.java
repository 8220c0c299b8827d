/*
 * Holds one permission name together with two string resource ids, an alert and a note, as plain
 * mutable fields with a getter and setter for each.
 */
package com.evnorio.mypushop.permission;

/**
 * Classe che contiene i campi per l'assegnazione dei permessi
 */

public class PermissionObject {

    private String permission;
    private int stringNote;
    private int stringAlert;

    /**
     * The alert comes before the note in the arguments, though the fields are declared note first.
     * Callers must pass them in this order or the two messages swap.
     */
    public PermissionObject(String permission, int stringAlert, int stringNote) {
        this.permission = permission;
        this.stringNote = stringNote;
        this.stringAlert = stringAlert;
    }

    public int getStringAlert() {
        return stringAlert;
    }

    public void setStringAlert(int stringAlert) {
        this.stringAlert = stringAlert;
    }

    public String getPermission() {
        return permission;
    }

    public void setPermission(String permission) {
        this.permission = permission;
    }

    public void setStringNote(int stringNote) {
        this.stringNote = stringNote;
    }

    public int getStringNote() {
        return stringNote;
    }
}
