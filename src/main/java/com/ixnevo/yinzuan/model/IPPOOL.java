/*
 * Entity for one pool address; the store assigns id, and ip may be null, as IPPOOLCursor.put
 * shows.
 */
package com.ixnevo.yinzuan.model;

import io.objectbox.annotation.Entity;
import io.objectbox.annotation.Id;

/**
 * One backend address of the server's IP pool (UpdateApp keeps the pool in the store).
 */
@Entity
public class IPPOOL {

    @Id
    public long id;

    public String ip;//地址, 如 http://host:port

    public IPPOOL() {
    }
}
