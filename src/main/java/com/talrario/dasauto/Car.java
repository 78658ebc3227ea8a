/*
 * Holds four strings for one car, set once by the constructor and only read back afterwards, since
 * no setters exist.
 */
package com.talrario.dasauto;

public class Car {
    private String id;
    private String pavadinimas;
    private String metai;
    private String salis;


    /**
     * Arguments are stored in order without checks, so null values pass straight through to the
     * getters.
     */
    public Car(String i, String p, String m, String s) {
        id = i;
        pavadinimas = p;
        metai = m;
        salis = s;
    }

    public String getId() {
        return id;
    }
    public String getPavadinimas() { return pavadinimas;
    }
    public String getMetai() { return metai; }
    public String getSalis(){ return salis; }
}
