package com.ac.englishtotelugutranslator.model;

import java.util.List;

/**
 * The shape of assets/facts.json: {"facts": [{"data": "..."}]}, read with Gson.
 */
public class FactJson {
    private List<FactsBean> facts;

    public List<FactsBean> getFacts() {
        return facts;
    }

    public static class FactsBean {
        private String data;

        public String getData() {
            return data;
        }
    }
}
