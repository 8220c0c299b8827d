/*
 * Keeps a shop's opening intervals in a list and also in a map by id, so adding the same id twice
 * is ignored. The list is sorted lazily by BookingCalendar's natural order whenever the
 * listIsOrdered flag is false. The isInOpeningTime overloads ask whether a probe interval fits
 * inside one opening, and getTimeRemaning measures from a moment to that opening's close.
 */
package com.evnorio.mypushop.data.models.BookingNew;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

public class OpeningTimeScheduling implements Serializable {
    /**
     * Set false by every add, which makes readers sort before using the list.
     */
    private boolean listIsOrdered = true;

     protected List<BookingCalendar> openings = new ArrayList<>();
    protected HashMap<Integer,BookingCalendar> openingsMaps = new HashMap<>();

    public List<BookingCalendar> getOpenings() {
        if(!listIsOrdered){
            Collections.sort(openings);
        }
        return openings;
    }

    public void addOpeningCalendar(BookingCalendar openingCalendar)
    {
        if(!openingsMaps.containsKey(openingCalendar.getId())) {
            openingsMaps.put(openingCalendar.getId(), openingCalendar);
            openings.add(openingCalendar);
            listIsOrdered = false;
        }

    }

    /**
     * Sets the flag false even when every id was already present, so the next reader sorts anyway.
     */
    public void addOpeningCalendar(BookingCalendar[] bookingCalendars){
        for(BookingCalendar bookingCalendar:bookingCalendars)
        {
            if(!openingsMaps.containsKey(bookingCalendar.getId()))
            {
                openingsMaps.put(bookingCalendar.getId(), bookingCalendar);
                openings.add(bookingCalendar);
            }
        }
            listIsOrdered = false;
    }

    //return true if an interval is contained in opening time
    public boolean isInOpeningTime(Date start , long duration ){
        // Builds the probe interval [start, start+duration]; e.g. a start at 11:45 with 15 minutes
        // probes 11:45 to 12:00.
        Date end = new Date();
        end.setTime(start.getTime()+duration);
        BookingCalendar tmpBookCal  =new BookingCalendar();
        tmpBookCal.open_datetime=start;
        tmpBookCal.close_datetime=end;
        if(!listIsOrdered){
            Collections.sort(openings);
        }
        boolean isContained = false;
        // An empty list gives false; otherwise the scan stops at the first opening that contains
        // the probe.
        if(openings.size()>0){
            BookingCalendar currentCopenig;
        int index = 0;
        for(currentCopenig=openings.get(index);currentCopenig!=null ;){
           index++;
            if(currentCopenig.contains(tmpBookCal)){
                isContained = true;
                currentCopenig=null;
            } else if(index<openings.size()){
                currentCopenig=openings.get(index);
            } else {
                currentCopenig=null;
            }
        }

        }

        return isContained;

    }
    //return true if an interval is contained in an opening time and targetDate lies
    //between deltaEnd and deltaStart before the start of that opening
     public boolean isInOpeningTime(Date start , long duration ,Date targetDate,long deltaStart,long deltaEnd){
        Date end = new Date();
        end.setTime(start.getTime()+duration);
        BookingCalendar tmpBookCal  =new BookingCalendar();
        tmpBookCal.open_datetime=start;
        tmpBookCal.close_datetime=end;
        if(!listIsOrdered){
            Collections.sort(openings);
        }
        boolean isContained = false;
        if(openings.size()>0){
            BookingCalendar currentCopenig;
            int index = 0;
            for(currentCopenig=openings.get(index);currentCopenig!=null ;){
                index++;
                BookingCalendar bookCalTmp  =new BookingCalendar();
                // The window runs from deltaStart to deltaEnd before the opening starts; e.g. an
                // opening at 12:00 with deltaStart of 3 hours and deltaEnd of 1 hour gives 09:00
                // to 11:00, and targetDate must fall inside it.
                bookCalTmp.setOpen_datetime(new Date(currentCopenig.getOpen_datetime().getTime()-deltaStart));
                bookCalTmp.setClose_datetime(new Date(currentCopenig.getOpen_datetime().getTime()-deltaEnd));

                // Both conditions must hold for the same opening; otherwise the scan moves to the
                // next one.
                if(currentCopenig.contains(tmpBookCal)&&bookCalTmp.contains(targetDate)){
                    isContained = true;
                    currentCopenig=null;
                } else if(index<openings.size()){
                    currentCopenig=openings.get(index);
                } else {
                    currentCopenig=null;
                }
            }

        }

        return isContained;

    }

    //return time remaning in the current opening time, or -1 if outside any opening
    public long getTimeRemaning(Date start){

        // Probes a 1-millisecond interval at start and returns the close time minus start for the
        // first opening in current list order that contains it; e.g. an opening closing at 18:00
        // and a start at 17:15 give 45 minutes in milliseconds.
        long timeremaning = -1;
        BookingCalendar tmpBookCal  =new BookingCalendar();
        tmpBookCal.open_datetime=start;
        tmpBookCal.close_datetime=new Date();
        tmpBookCal.close_datetime.setTime(start.getTime()+1);
        for(BookingCalendar bookingCalendar:openings){
            if(bookingCalendar.contains(tmpBookCal)){
                return bookingCalendar.close_datetime.getTime()-start.getTime();
            }
        }
        return timeremaning;

    }



}
