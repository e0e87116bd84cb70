/*
 * Holds a photoshoot's media list, kept oldest first by date taken, and a title. Every insertion
 * goes through add, which appends and re-sorts the whole list. So setImageInfoList and the list
 * constructor end up sorted whatever order they are given. getImageInfoList hands out a read-only
 * view, and clone copies the list while sharing the media items.
 */
package com.ixneren.common.android.photoshoot;

import com.ixneren.common.Proguard;
import com.ixneren.common.android.media.model.ImageAreaOfInterest2;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * Represents set of photos taken during a time period.
 */
public class Photoshoot implements Proguard.Keep, Cloneable {
    private List<PhotoshootMediaInfo> imageInfoList = new ArrayList<>();

    /**
     * transient keeps the comparator out of Java serialization and out of Gson's default output.
     */
    private final transient Comparator<? super PhotoshootMediaInfo> byDateTakenComparator = new Comparator<PhotoshootMediaInfo>() {
        @Override
        public int compare(PhotoshootMediaInfo e1, PhotoshootMediaInfo e2) {
            long t1 = e1.getDateTaken();
            long t2 = e2.getDateTaken();
            if (t1 < t2) {
                return -1;
            } else if (t1 == t2) {
                return 0;
            } else {
                return 1;
            }
        }
    };
    private String title;

    /**
     * Creates a photoshoot from the given list
     */
    public Photoshoot(List<PhotoshootMediaInfo> imageInfoList) {
        setImageInfoList(imageInfoList);
    }

    public Photoshoot() {
    }

    public void add(PhotoshootMediaInfo info) {
        this.imageInfoList.add(info);
        // Sorts after every append, so building a list of n items through add costs n sorts.
        Collections.sort(this.imageInfoList, byDateTakenComparator);
    }

    public List<PhotoshootMediaInfo> getImageInfoList() {
        // The view reflects later adds, but callers can't change the list through it.
        return Collections.unmodifiableList(imageInfoList);
    }

    /**
     * Puts the given list to this photoshoot, sorted
     */
    public void setImageInfoList(List<PhotoshootMediaInfo> imageInfoList) {
        // Copies into a new list, so later edits to the caller's list don't reach this shoot.
        this.imageInfoList = new ArrayList<>(imageInfoList.size());
        for (PhotoshootMediaInfo e : imageInfoList) {
            add(e);
        }
    }

    public void setImageInfoFaceRects(int index, List<ImageAreaOfInterest2> faceRects) {
        // The index counts positions in date order.
        imageInfoList.get(index).setFaceRects(faceRects);
    }

    public long getStartTime() {
        // -1 stands for no time when the shoot is empty; getEndTime does the same.
        return this.imageInfoList.isEmpty() ? -1 : this.imageInfoList.get(0).getDateTaken();
    }

    public long getEndTime() {
        return this.imageInfoList.isEmpty() ? -1 : getLastImage().getDateTaken();
    }

    public boolean isEmpty() {
        return this.imageInfoList.size() == 0;
    }

    public PhotoshootMediaInfo getLastImage() {
        // Throws IndexOutOfBoundsException when the list is empty; getEndTime checks for that
        // first.
        return this.imageInfoList.get(this.imageInfoList.size() - 1);
    }

    public int size() {
        return this.imageInfoList.size();
    }

    public String getTitle() {
        return this.title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    @Override
    public Object clone() {
        // The new instance builds its own comparator. Its list holds the same item references as
        // this shoot.
        Photoshoot result = new Photoshoot();
        result.imageInfoList = new ArrayList<>(this.imageInfoList);
        result.title = this.title;
        return result;
    }

    @Override
    public String toString() {
        return "Photoshoot{" +
                "imageInfoList=" + imageInfoList +
                ", title='" + title + '\'' +
                '}';
    }
}
