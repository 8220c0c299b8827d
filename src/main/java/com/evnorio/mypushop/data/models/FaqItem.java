package com.evnorio.mypushop.data.models;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

/**
 * Realm model of one question and answer of the FAQ. The list is sorted on order.
 */
public class FaqItem extends RealmObject {
    @PrimaryKey
    private int id;
    private String question;
    private String answer;
    private double order;

    public FaqItem() {
    }

    public String getAnswer() {
        return answer;
    }

    public String getQuestion() {
        return question;
    }
}
