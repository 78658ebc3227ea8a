package com.talrario.dasauto;

import java.util.ArrayList;
import java.util.List;

public class CarsData {
    /**
     * Shared static list; the game reads it by 1-based position minus one.
     */
    public static List<Car> cars = new ArrayList<>();
    public static Boolean didShowAd = false; // kad tarpine reklama butu rodoma tik viena karta
}
