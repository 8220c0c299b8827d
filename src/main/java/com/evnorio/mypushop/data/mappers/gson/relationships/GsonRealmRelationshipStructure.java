package com.evnorio.mypushop.data.mappers.gson.relationships;

import java.util.HashMap;

/**
 * questa classe può contenere un descrittore di campi della classe
 * L'uso principale a cui serve è che una volta letto il json, il campo modificato
 * sarà visto dal gson che andrà a scrivere su realm il riferimento
 */
public class GsonRealmRelationshipStructure extends HashMap<String, GsonRealmFieldDescriptor> {

    /**
     * Usa questo metodo per cercare in questa struttura, analizzando la posizione di ogni singolo oggetto
     * Ciò viene fatto elaborando una chiave key, contenuta nella variabile locale 'signature'
     * Del ClassFieldDescriptor
     * @param model La classe che contiene il campo field
     * @param fieldClass La classe che il campo field mappa
     * @param field Il campo da ricercare nella struttura
     */
    public GsonRealmFieldDescriptor get(Class model, String field, Class fieldClass){
        // The key is built from model, field class and field name, the same three values set()
        // stores under, so both sides must pass them identically.
        ClassFieldDescriptor classFieldDescriptor = new ClassFieldDescriptor(model, field, fieldClass);
        // Returns null when nothing was registered for this combination.
        if (super.containsKey(classFieldDescriptor.getSignature())) {
            return super.get(classFieldDescriptor.getSignature());
        } else {
            return null;
        }
    }

    /**
     * @param model La classe che contiene il campo
     * @param fieldClass La classe che mappa il campo
     * @param fieldName Il nome del campo
     * @param fieldIsArray Se questo campo è un array di oggetti
     * @param modelField Il nome della variabile nella classe model che modella questo campo
     */
    public void set(Class model, String fieldName, Class fieldClass, String modelField, boolean fieldIsArray){
        ClassFieldDescriptor classFieldDescriptor = new ClassFieldDescriptor(model, fieldName, fieldClass);
        GsonRealmFieldDescriptor gsonRealmFieldDescriptor = new GsonRealmFieldDescriptor(fieldIsArray,modelField);
        // A second set() with the same model, field name and field class replaces the earlier
        // descriptor.
        super.put(classFieldDescriptor.getSignature(), gsonRealmFieldDescriptor);
    }


    /**
     * Classe locale che contiene un riferimento univoco per una singola entità
     */
    public class ClassFieldDescriptor{//Rappresenta una istanza di questa struttura

        private Class model;
        private String fieldName;
        Class fieldClass;
        private String signature;

        public ClassFieldDescriptor(Class model, String fieldName, Class fieldClass)
        {
            this.model = model;
            this.fieldName = fieldName;
            this.fieldClass = fieldClass;
            this.signature = model.toString() + fieldClass.toString() + fieldName;
        }

        public String getSignature()
        {
            // The key joins the two classes' toString() and the field name with no separator, e.g.
            // "class a.Shop" + "class a.Item" + "items".
            return this.model.toString() + this.fieldClass.toString() + this.fieldName;
        }

    }
}
