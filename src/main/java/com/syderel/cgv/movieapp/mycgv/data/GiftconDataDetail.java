/*
 * Holds the detail of one gift-card order as public String fields, each starting as an empty
 * string. It also keeps a list of GiftconDataDetailList entries, which callers fill one at a time
 * through addList. The entries are Serializable too, so the detail and its entries serialize
 * together.
 */
package com.syderel.cgv.movieapp.mycgv.data;

import java.io.Serializable;
import java.util.ArrayList;

public class GiftconDataDetail implements Serializable{
    private static final long serialVersionUID = 603519786105298829L;
    
    public String gmCreateDate   = "";
    public String ggName         = "";
    public String ggNo           = "";
    public String ggComposition  = "";
    public String totalPrice     = "";
    public String salePrice      = "";
    public String point          = "";
    public String pointCard      = "";
    public String cardPrice      = "";
    public String userID         = "";
    public String ggCategory     = "";
    public String gmStartDate    = "";
    public String gmFinishDate   = "";
    public String amount         = "";
    public String thumbnail1     = "";
    public String thumbnail2     = "";
    public String giftMessage    = "";
    public String giftExchange   = "";
    
    /**
     * Created empty with each object, so addList works without setup. The field is public, though,
     * and replacing it with null makes addList throw NullPointerException.
     */
    public ArrayList<GiftconDataDetailList> list = new ArrayList<GiftconDataDetailList>();
    
    public void addList(GiftconDataDetailList Data) {
        list.add(Data);
    }
}
