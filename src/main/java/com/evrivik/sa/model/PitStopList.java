/*
 * Gson response model whose PIT array becomes the ArrayList of WspsTime entries that getPits
 * returns.
 */
package com.evrivik.sa.model;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class PitStopList extends BaseResponse {
    @SerializedName("PIT")
    private ArrayList<WspsTime> pits;

    public ArrayList<WspsTime> getPits(){
        return pits;
    }
}
