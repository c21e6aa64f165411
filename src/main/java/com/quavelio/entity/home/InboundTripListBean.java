/*
 * Groups a trip list answer: two region lists and a generic item list whose element type T the
 * caller supplies. Each list is null until set.
 */
package com.quavelio.entity.home;

import java.util.List;

/**
 * Theme trip list answer: short and long line regions to filter by and the trips of type T.
 */
public class InboundTripListBean<T> {
    /**
     * shortCountry and longCountry are separate lists, and either may be null or empty
     * independently of the other.
     */
    private List<ShortCountryBean> shortCountry;
    private List<LongCountryBean> longCountry;
    /**
     * T is erased at run time, so a parser must be told the full generic type to build T elements.
     */
    private List<T> commonList;

    public List<ShortCountryBean> getShortCountry() {
        return shortCountry;
    }

    public void setShortCountry(List<ShortCountryBean> shortCountry) {
        this.shortCountry = shortCountry;
    }

    public List<LongCountryBean> getLongCountry() {
        return longCountry;
    }

    public void setLongCountry(List<LongCountryBean> longCountry) {
        this.longCountry = longCountry;
    }

    public List<T> getCommonList() {
        return commonList;
    }

    public void setCommonList(List<T> commonList) {
        this.commonList = commonList;
    }

    /**
     * A short line region.
     */
    public static class ShortCountryBean {
        /**
         * ShortCountryBean and LongCountryBean have the same id and name fields but are distinct
         * types, so a value of one can't be stored in the other's list.
         */
        private String id;
        private String name;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }
    }

    /**
     * A long line region.
     */
    public static class LongCountryBean {
        private String id;
        private String name;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }
    }
}
