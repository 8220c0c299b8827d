package com.evnorio.mypushop.data.mappers.gson.relationships;

/**
 * Questa classe contiene le informazioni sull'entità della relazione che andranno a creare un riferimento su realm
 */
public class GsonRealmFieldDescriptor {

    private boolean fieldIsArray = false;
    private String fieldName = "";

    /**
     * fieldName holds the name of the variable in the model class, as set() passes it from
     * modelField.
     */
    public GsonRealmFieldDescriptor(boolean fieldIsArray, String fieldName) {
        this.fieldIsArray = fieldIsArray;
        this.fieldName = fieldName;
    }

    public boolean getFieldIsArray() {
        return fieldIsArray;
    }

    public String getFieldName() {
        return fieldName;
    }
}
