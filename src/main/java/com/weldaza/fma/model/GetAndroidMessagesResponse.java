/*
 * Holds paging counters and a page of messages as plain mutable fields. Each field is read and
 * written only through its own getter and setter, and no value is checked or derived from another.
 */
package com.weldaza.fma.model;

import java.util.List;

// One page of the user's push notification messages.
public class GetAndroidMessagesResponse {
    private int total;
    private int pageCount;
    private int offset;
    private int page;
    /**
     * Stays null until setMessages is called; getMessages hands back the same list reference that
     * was stored, not a copy.
     */
    private List<GCMMessage> messages;

    public int getTotal() {
        return total;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    public int getPageCount() {
        return pageCount;
    }

    public void setPageCount(int pageCount) {
        this.pageCount = pageCount;
    }

    public int getOffset() {
        return offset;
    }

    public void setOffset(int offset) {
        this.offset = offset;
    }

    public int getPage() {
        return page;
    }

    public void setPage(int page) {
        this.page = page;
    }

    public List<GCMMessage> getMessages() {
        return messages;
    }

    public void setMessages(List<GCMMessage> messages) {
        this.messages = messages;
    }
}
