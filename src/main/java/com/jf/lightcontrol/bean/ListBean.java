/*
 * Generic holder for a reply whose payload is a list, with the element type chosen by the reader.
 */
package com.jf.lightcontrol.bean;

import java.util.List;

/**
 * A page reply: {"list":[...]}.
 */
public class ListBean<T> {
    private List<T> list;

    public List<T> getList() { return list; }

    public void setList(List<T> list) { this.list = list; }
}
