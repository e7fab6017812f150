package com.ac.englishtotelugutranslator.customads;

import com.google.gson.JsonElement;

import g.f0;

import i.a0.k;
import i.a0.o;
import i.a0.a;

public interface AdsApi {


    @k("Content-Type: application/json")
    @o("AP/incrementAppClick")
    i.d_2<JsonElement> incrementAppClick(@a f0 body);


    @k("Content-Type: application/json")
    @o("Application/getAdsSettings")
    i.d_2<JsonElement> getAdsSettings(@a f0 body);

}
