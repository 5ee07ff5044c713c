/*
 * Pairs a storage label with a list of videos, sorting the list by name whenever it is set.
 */
package com.quasavex.model;

import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class LocalVideoList {
    private String storage;
    private List<LocalVideo> list;

    public String getStorage() {
        return storage;
    }

    public void setStorage(String storage) {
        this.storage = storage;
    }

    public List<LocalVideo> getList() {
        return list;
    }

    public void setList(List<LocalVideo> list) {
        // A null or empty list is stored as null, so getList can return null.
        this.list = sortList(list);
    }

    public static List<LocalVideo> sortList(List<LocalVideo> list) {
        if(list == null || list.size() == 0) {
            return null;
        }
        // Sorts the caller's list in place, so the list passed to setList is reordered as well.
        Collections.sort(list, new FileComparator());
        return list;
    }

    static class FileComparator implements Comparator<LocalVideo> {

        public int compare(LocalVideo videoa, LocalVideo videob) {
            // Uses case-sensitive String order, so "Zoo" sorts before "apple".
            return videoa.getName().compareTo(videob.getName());
        }
    }
}
