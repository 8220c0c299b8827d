/*
 * Holds the tables chosen for one booking and the seats they waste, and turns them into the JSON
 * body that posts the reservation. Before generateJsonForPost runs, startDate, endDate, deal and
 * seats must be set, and requestTables must hold at least one table because its first entry is
 * read. TableRequest merges repeated entries of one table id into a single table and quantity
 * pair.
 */
package com.evnorio.mypushop.data.models.BookingNew;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * ReserveRequest receive from the "isBookable" function in reserve deal
 * Contains the tables that i should book for a deal and the seats lost
 * with that choice of tables
 */
public class ReserveRequest {

    public List<ReserveTable.AvaiableTable> requestTables;
    public int lostSeats=0;
    public Date startDate;
    public Date endDate;
    public int seats;
    public String notes;
    public ReserveDeal deal;

    public ReserveRequest(){
        requestTables= new ArrayList<ReserveTable.AvaiableTable>();
    }


    public JSONObject generateJsonForPost(){

        // Z writes the zone offset without a colon, for example +0100, in the default time zone.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ssZ", Locale.US);
        HashMap<Integer,TableRequest> tableList = TableRequest.generateRequestTableList(requestTables);


        JSONObject fullReserved= new JSONObject();
        try {
            fullReserved.put("start_datetime", sdf.format(startDate));
            fullReserved.put("end_datetime", sdf.format(endDate));
            fullReserved.put("notes", notes);
            // Shop, deal and people count are sent as strings, not numbers.
            fullReserved.put("shop", String.valueOf(deal.shop));
            fullReserved.put("deal", String.valueOf(deal.shop_item));
            fullReserved.put("n_people", String.valueOf(seats));
            // Example: two people on one 8-seat table leave 8-2=6 spare seats, which is above 5,
            // so status 0 is sent. A 6-seat table for them leaves 4 spare seats and sends no
            // status.
            if(requestTables.size()>1 || (requestTables.get(0).seats-seats)>5){
                //if the reservation is for more than one table or wastes too many seats, it needs to be confirmed
                fullReserved.put("status", String.valueOf(0));
            }
            if(deal.price>0){
                fullReserved.put("price", String.valueOf(deal.price));
                fullReserved.put("currency", String.valueOf(deal.currency));
            }



            JSONArray tableArrayJSON = new JSONArray();
            fullReserved.put("reservetablebooking_set",tableArrayJSON);
            // HashMap order is not defined, so the tables can appear in any order in the array.
            for (TableRequest tr:tableList.values()) {
                tableArrayJSON.put(tr.toJson());
            }


        } catch (JSONException e) {
            // On a JSON error the trace is printed and the object built so far is still returned.
            e.printStackTrace();
        }
        return fullReserved;
    }


    static class TableRequest{

        public int tableId;
        public int quantity;

        public TableRequest(Integer tableId) {
            this.tableId=tableId;
            this.quantity=1;
        }

        public JSONObject toJson() throws JSONException {
            JSONObject tableJson = new JSONObject();
            tableJson.put("table", tableId);
            tableJson.put("quantity", quantity);
            return tableJson;

        }

        /**
         * Each AvaiableTable entry counts as one unit. For example, ids 3, 3, 7 give table 3 with
         * quantity 2 and table 7 with quantity 1.
         */
        public static HashMap<Integer,TableRequest> generateRequestTableList(List<ReserveTable.AvaiableTable> tableList) {
            HashMap<Integer,TableRequest> tableHm = new HashMap<>();
            for (ReserveTable.AvaiableTable table: tableList) {
                if(tableHm.containsKey(table.id)){
                    tableHm.get(table.id).quantity++;
                }else{
                    tableHm.put(table.id,new TableRequest(table.id));
                }
            }
            return tableHm;
        }
    }

}
