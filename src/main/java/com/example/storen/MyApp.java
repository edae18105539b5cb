/*
 * Holds a flat set of String values for the whole process, each with its own setter and getter,
 * inside an Android Application subclass. When Android instantiates this class for the process,
 * the field initializers run first, then onCreate fills in the v_ endpoint fields before any
 * activity starts. After that, code that holds this instance reads values with the get_ methods
 * and replaces them with the set_ methods, which are unchecked and independent of each other. The
 * only ordering the code relies on is that onCreate has run before values are read. Nothing here
 * writes to storage, so every value lasts only as long as the process and starts over from the
 * initializers and onCreate in a new one.
 */
package com.example.storen;

import android.app.Application;

public class MyApp extends Application {
    /**
     * The empty initializer is seen only by code that reads the field before onCreate runs,
     * because onCreate overwrites it with the service endpoint.
     */
    private String v_url = "";

    private String v_url1 = "";
    private String v_urlb = "";
    private String v_urldb = "";
    /**
     * Unlike v_url, v_url1, v_urlb and v_urldb, this field is not assigned in onCreate, so
     * get_v_ddos returns "" until set_v_ddos is called.
     */
    private String v_ddos = "";
    /**
     * Having no initializer, this field starts as null rather than "", and every other field here
     * starts as a String. onCreate turns it into "" later.
     */
    private String v_version; // 버전정보

    private String m_pos_foodamtgbn = "";

    private String m_bran_cd = "";
    private String m_CUST_CD = "";
    private String m_CUST_GB = "";
    private String m_CUST_ID = "";
    private String m_CUST_PWD = ""; 
    private String m_CUST_COMPNM = "";
    private String m_CUST_CLASS = ""; 
    private String m_CUST_PRS = "";
    private String m_CUST_DEPT = "";
    private String m_BRAN_NM = "";
    private String m_CUST_TELNO = "";
    private String m_CUST_HPNO = "";
    private String m_CUST_ADDRDONG = "";
    private String m_CUST_ADDRDONGNM = "";
    private String m_CUST_POSTNO = ""; 
    private String m_CUST_ADDR = "";
    private String m_PAY_GBN = "";
    private String m_CUST_EMAIL = "";
    private String m_SEQ = "";
    private String m_CUST_BANKCD = "";
    private String m_CUST_DEPNO = "";
    private String m_CUST_DEPNO_NAME = "";
    private String m_bankseq = "";
    private String m_CUST_ADDR_DETAIL = "";
    /**
     * m_CUST_AMT and m_CUST_AMT1 are separate fields with no link in this class, so writing one
     * never changes what the other's getter returns.
     */
    private String m_CUST_AMT = "";
    private String m_CUST_ADDRDONGNM1 = "";
    private String m_CUST_AUTH = "";
    private String m_CUST_AMT1 = "";
    private String m_BASIC_AMT = "";
    /**
     * The coordinate is kept as text, and m_LAT and m_LNG are set separately, so a caller may see
     * a new latitude with an old longitude between the two calls. Until either is set it is "",
     * and Double.parseDouble("") throws NumberFormatException, so callers must handle the empty
     * case before converting.
     */
    private String m_LAT = "";
    private String m_SALE_METHOD = "";
    private String m_LNG = "";

    private String m_bran_compnm = "";
    private String m_FEE_YN = ""; 
    /**
     * m_BASIC_DISTANCE and m_BASIC_DISTANCEM are independent values, and nothing here converts or
     * keeps them consistent with each other.
     */
    private String m_BASIC_DISTANCE = "";
    private String m_BRAN_FEEOPT = "";
    private String m_BRAN_CALLGB = "";
    private String m_BASIC_DISTANCEM = "";
    private String m_ADD_METER = "";
    private String m_ADD_AMT = "";
    private String m_FOOD_FEE = "";
    private String m_TIME_STD = "";
    private String m_DELV_YN = "";
    private String m_CONN_YN = "";
    private String m_CONTRACT_CALLCNT = "";
    private String m_CUSTOMER_LIMITAMT = "";
    private String m_INTERNETSTOP_TIME1 = "";
    private String m_addrsi = "";
    private String m_WORK_END = "";
    private String m_OPEN_TIMEF = "";
    private String m_REQ_TIME = "";
    private String m_log_dd = "";
    private String close_gbn = "";
    private String v_seq = "";
    private String m_CUST_ADDRDONGCD2 = "";
    /**
     * This field differs from m_BRAN_FEEOPT only in letter case, yet it is a separate field.
     * set_m_BRAN_FEEOPT never changes what get_m_bran_feeopt returns, and the reverse holds too.
     */
    private String m_bran_feeopt = "";
    private String m_k_seq = "";
    private String m_title = "";
    private String m_bigo = "";
    private String m_KEY_fontsize = "";
    private String m_KEY_volsize = "";
    private String m_poscnt_yn = "";
    private String m_bran_cardgb = "";
    private String m_F_LOGIN = "";
    private String m_F_PWD = "";
    /**
     * This is the only field with a non-empty default. Code comparing get_m_mapgbn() against this
     * same literal therefore matches from the first read, before any setter is called.
     */
    private String m_mapgbn = "다음";
    
    
    
    /**
     * The endpoint fields are assigned before super.onCreate() is called, so they already hold
     * their final values while the base method runs and for every component created afterwards.
     */
    @Override
    public void onCreate() {
        v_url = "http://service.example/";

        // v_url, v_url1 and v_urlb each end with a slash, so a caller can append a path directly.
        // For example, get_v_url() + "a" yields the service endpoint followed by "a".
        v_url1 = "http://admin.example/admin/";
        v_urlb = "http://203.0.113.18/";
        // v_urldb is a bare host with no scheme and no trailing slash, unlike the three URLs
        // above. A caller building a URL or connection string from it must add those parts itself.
        v_urldb = "203.0.113.10";
        // This assigns the same "" the field initializer already gave. Because onCreate runs once
        // per instance, the value only differs if a setter ran before onCreate.
        m_bran_cd = "";
        // After this line get_v_version returns "" instead of null, until set_v_version stores
        // something else.
        v_version = "";
        
        super.onCreate();
    }
        
    @Override
    public void onTerminate(){   
        super.onTerminate(); // 어플 종료 
    }       
    
    /**
     * This replaces the non-empty default. Passing null makes get_m_mapgbn return null, and
     * nothing restores the default except calling this method again with it.
     */
    public void set_m_mapgbn(String data) {
        // 다음 / 네이버 지도
        this.m_mapgbn = data; 
    }   
    
    public String get_m_mapgbn() {
        return m_mapgbn ;
    }    
        
    /**
     * Like every setter in this class, this stores the reference exactly as given: no trimming, no
     * null check, no format check. A later call fully replaces the earlier value.
     */
    public void set_m_F_PWD(String data) {
        this.m_F_PWD = data; 
    }   
    
    public String get_m_F_PWD() {
        return m_F_PWD ;
    }    

    public void set_m_F_LOGIN(String data) {
        this.m_F_LOGIN = data; 
    }   
    
    public String get_m_F_LOGIN() {
        return m_F_LOGIN ;
    }    

    public void set_m_bran_cardgb(String data) {
        this.m_bran_cardgb = data; 
    }   
    
    public String get_m_bran_cardgb() {
        return m_bran_cardgb ;
    }    
        
    public void set_m_poscnt_yn(String data) {
        this.m_poscnt_yn = data; 
    }   
    
    public String get_m_poscnt_yn() {
        return m_poscnt_yn ;
    }    

        
    /**
     * The volume and font size values are kept as text. A caller that needs a number must parse
     * the string, and the initial "" is not a valid integer for Integer.parseInt.
     */
    public void set_m_KEY_volsize(String data) {
        this.m_KEY_volsize = data; 
    }   
    
    public String get_m_KEY_volsize() {
        return m_KEY_volsize ;
    }    

    public void set_m_KEY_fontsize(String data) {
        this.m_KEY_fontsize = data; 
    }   
    
    public String get_m_KEY_fontsize() {
        return m_KEY_fontsize ;
    }    

    /**
     * m_bigo and m_title are set and read independently. Setting one never clears or changes the
     * other.
     */
    public void set_m_bigo(String data) {
        this.m_bigo = data; 
    }   
    
    public String get_m_bigo() {
        return m_bigo ;
    }    


    public void set_m_title(String data) {
        this.m_title = data; 
    }   
    
    public String get_m_title() {
        return m_title ;
    }        

    /**
     * m_k_seq, v_seq and m_SEQ are three distinct fields. Each setter writes only its own field.
     */
    public void set_m_k_seq(String data) {
        this.m_k_seq = data; 
    }   
    
    public String get_m_k_seq() {
        return m_k_seq ;
    }    
       
    
    public void set_m_bran_feeopt(String data) {
        this.m_bran_feeopt = data; 
    }   
    
    public String get_m_bran_feeopt() {
        return m_bran_feeopt ;
    }    
    
    /**
     * v_seq uses the v_ prefix like the endpoint fields, but onCreate never touches it, so it
     * stays "" until this setter runs.
     */
    public void set_v_seq(String data) {
        this.v_seq = data; 
    }   
    
    public String get_v_seq() {
        return v_seq;
    }    
    
    /**
     * m_CUST_ADDRDONGCD2 is independent of m_CUST_ADDRDONG, m_CUST_ADDRDONGNM and
     * m_CUST_ADDRDONGNM1. Updating one address field leaves the others holding their previous
     * values.
     */
    public void set_m_CUST_ADDRDONGCD2(String data) {
        this.m_CUST_ADDRDONGCD2 = data; 
    }   
    
    public String get_m_CUST_ADDRDONGCD2() {
        return m_CUST_ADDRDONGCD2 ;
    }    


    /**
     * close_gbn lacks the m_ prefix but behaves like every other field: it starts as "" and
     * changes only through this setter.
     */
    public void set_close_gbn(String data) {
        this.close_gbn = data; 
    }   
    
    public String get_close_gbn() {
        return close_gbn;
    }


       
    public void set_m_log_dd(String data) {
        this.m_log_dd = data; 
    }   
    
    public String get_m_log_dd() {
        return m_log_dd;
    }


    /**
     * Calling this replaces the endpoint assigned in onCreate for the rest of the process. Code
     * that cached the old value elsewhere keeps using it, because this class does not notify
     * anyone of the change.
     */
    public void set_v_url(String data) {
        this.v_url = data; 
    }   
    
    public String get_v_url() {
        return v_url;
    }
    
    public void set_v_urlb(String data) {
        this.v_urlb = data; 
    }   

    public String get_v_urlb() {
        return v_urlb;
    }

    /**
     * Any string is accepted here, including one with a scheme or slash. Callers that build on
     * get_v_urldb() then see that exact text, not a bare host.
     */
    public void set_v_urldb(String data) {
        this.v_urldb = data; 
    }   

    public String get_v_urldb() {
        return v_urldb;
    }
    

    public void set_v_ddos(String data) {
        this.v_ddos = data; 
    }   

    public String get_v_ddos() {
        return v_ddos;
    }
    
    
    /**
     * v_url1 is unrelated to v_url despite the similar name. Each setter changes only its own
     * field.
     */
    public void set_v_url1(String data) {
        this.v_url1 = data; 
    }   

    public String get_v_url1() {
        return v_url1;
    }
    

    public void set_m_pos_foodamtgbn(String data) {
        this.m_pos_foodamtgbn = data; 
    }   
    
    public String get_m_pos_foodamtgbn() {
        return m_pos_foodamtgbn;
    }

    /**
     * This is the only m_ field that onCreate resets. Values set here still persist until the
     * process ends or this setter is called again.
     */
    public void set_m_bran_cd(String data) {
        this.m_bran_cd = data; 
    }   
    
    public String get_m_bran_cd() {
        return m_bran_cd;
    }

    /**
     * The customer fields are stored one by one, with no method that sets or clears them as a
     * group. A caller that replaces one customer with another must call each setter it needs, or
     * leftover values from the earlier customer remain.
     */
    public void set_m_CUST_CD(String data) {
        this.m_CUST_CD = data; 
    }   
    
    public String get_m_CUST_CD() {
        return m_CUST_CD;
    }

    public void set_m_CUST_GB(String data) {
        this.m_CUST_GB = data; 
    }   
    
    public String get_m_CUST_GB() {
        return m_CUST_GB;
    }
    
    public void set_m_CUST_ID(String data) {
        this.m_CUST_ID = data; 
    }   
    
    public String get_m_CUST_ID() {
        return m_CUST_ID;
    }    
    
        
    public void set_m_CUST_PWD(String data) {
        this.m_CUST_PWD = data; 
    }   
    
    public String get_m_CUST_PWD() {
        return m_CUST_PWD;
    }           

    public void set_m_CUST_COMPNM(String data) {
        this.m_CUST_COMPNM = data; 
    }   
    
    public String get_m_CUST_COMPNM() {
        return m_CUST_COMPNM;
    }

    public void set_m_CUST_CLASS(String data) {
        this.m_CUST_CLASS = data; 
    }   
    
    public String get_m_CUST_CLASS() {
        return m_CUST_CLASS;
    }

    public void set_m_CUST_PRS(String data) {
        this.m_CUST_PRS = data; 
    }   
    
    public String get_m_CUST_PRS() {
        return m_CUST_PRS;
    }
    
    public void set_m_CUST_DEPT(String data) {
        this.m_CUST_DEPT = data; 
    }   
    
    public String get_m_CUST_DEPT() {
        return m_CUST_DEPT;
    }    
    
    public void set_m_BRAN_NM(String data) {
        this.m_BRAN_NM = data; 
    }   
    
    public String get_m_BRAN_NM() {
        return m_BRAN_NM;
    }

    
    public void set_m_CUST_TELNO(String data) {
        this.m_CUST_TELNO = data; 
    }   
    
    public String get_m_CUST_TELNO() {
        return m_CUST_TELNO;
    }           

    public void set_m_CUST_HPNO(String data) {
        this.m_CUST_HPNO = data; 
    }   
    
    public String get_m_CUST_HPNO() {
        return m_CUST_HPNO;
    }

    public void set_m_CUST_ADDRDONG(String data) {
        this.m_CUST_ADDRDONG = data; 
    }   
    
    public String get_m_CUST_ADDRDONG() {
        return m_CUST_ADDRDONG;
    }
    
    /**
     * m_CUST_ADDRDONGNM and m_CUST_ADDRDONGNM1 are separate fields. Setting one does not copy into
     * or compare with the other.
     */
    public void set_m_CUST_ADDRDONGNM(String data) {
        this.m_CUST_ADDRDONGNM = data; 
    }   
    
    public String get_m_CUST_ADDRDONGNM() {
        return m_CUST_ADDRDONGNM;
    }
    
    public void set_m_CUST_POSTNO(String data) {
        this.m_CUST_POSTNO = data; 
    }   
    
    public String get_m_CUST_POSTNO() {
        return m_CUST_POSTNO;
    }    
    
    public void set_m_CUST_ADDR(String data) {
        this.m_CUST_ADDR = data; 
    }   
    
    public String get_m_CUST_ADDR() {
        return m_CUST_ADDR;
    }
       
    public void set_m_PAY_GBN(String data) {
        this.m_PAY_GBN = data; 
    }   
    
    public String get_m_PAY_GBN() {
        return m_PAY_GBN;
    }

    public void set_m_CUST_EMAIL(String data) {
        this.m_CUST_EMAIL = data; 
    }   
    
    public String get_m_CUST_EMAIL() {
        return m_CUST_EMAIL;
    }

    /**
     * m_SEQ is independent of m_bankseq and v_seq, even though all three carry a sequence-like
     * name.
     */
    public void set_m_SEQ(String data) {
        this.m_SEQ = data; 
    }   
    
    public String get_m_SEQ() {
        return m_SEQ;
    }
    
    public void set_m_CUST_BANKCD(String data) {
        this.m_CUST_BANKCD = data; 
    }   
    
    public String get_m_CUST_BANKCD() {
        return m_CUST_BANKCD;
    }       
    
    public void set_m_CUST_DEPNO(String data) {
        this.m_CUST_DEPNO = data; 
    }   
    
    public String get_m_CUST_DEPNO() {
        return m_CUST_DEPNO;
    }

    public void set_m_CUST_DEPNO_NAME(String data) {
        this.m_CUST_DEPNO_NAME = data; 
    }   
    
    public String get_m_CUST_DEPNO_NAME() {
        return m_CUST_DEPNO_NAME;
    }

    
    /**
     * m_bankseq changes only through this setter and is not derived from m_CUST_BANKCD or
     * m_CUST_DEPNO.
     */
    public void set_m_bankseq(String data) {
        this.m_bankseq = data; 
    }   
    
    public String get_m_bankseq() {
        return m_bankseq;
    }    

    public void set_m_CUST_ADDR_DETAIL(String data) {
        this.m_CUST_ADDR_DETAIL = data; 
    }   
    
    public String get_m_CUST_ADDR_DETAIL() {
        return m_CUST_ADDR_DETAIL;
    }

    public void set_m_CUST_AMT(String data) {
        this.m_CUST_AMT = data; 
    }   
    
    public String get_m_CUST_AMT() {
        return m_CUST_AMT;
    }

    public void set_m_CUST_ADDRDONGNM1(String data) {
        this.m_CUST_ADDRDONGNM1 = data; 
    }   
    
    public String get_m_CUST_ADDRDONGNM1() {
        return m_CUST_ADDRDONGNM1;
    }
    
    public void set_m_CUST_AUTH(String data) {
        this.m_CUST_AUTH = data; 
    }   
    
    public String get_m_CUST_AUTH() {
        return m_CUST_AUTH;
    } 
    
    public void set_m_CUST_AMT1(String data) {
        this.m_CUST_AMT1 = data; 
    }   
    
    public String get_m_CUST_AMT1() {
        return m_CUST_AMT1;
    }
    
    /**
     * The amount is kept as text. Any arithmetic with m_ADD_AMT or the customer amounts happens in
     * callers after parsing, not in this class.
     */
    public void set_m_BASIC_AMT(String data) {
        this.m_BASIC_AMT = data; 
    }   
    
    public String get_m_BASIC_AMT() {
        return m_BASIC_AMT;
    } 
        
    public void set_m_LAT(String data) {
        this.m_LAT = data; 
    }   
    
    public String get_m_LAT() {
        return m_LAT;    
    }
    
    public void set_m_SALE_METHOD(String data) {
        this.m_SALE_METHOD = data; 
    }   
    
    public String get_m_SALE_METHOD() {
        return m_SALE_METHOD;    
    }

    /**
     * Longitude is set apart from latitude. Code that needs a consistent pair should read both
     * after both setters have run.
     */
    public void set_m_LNG(String data) {
        this.m_LNG = data; 
    }   
    
    public String get_m_LNG() {
        return m_LNG;    
    }
       
        
    public void set_m_bran_compnm(String data) {
        this.m_bran_compnm = data; 
    }   
    
    public String get_m_bran_compnm() {
        return m_bran_compnm ;
    }    
    
    public void set_m_FEE_YN(String data) {
        this.m_FEE_YN = data; 
    }   
    
    public String get_m_FEE_YN() {
        return m_FEE_YN ;
    }

    public void set_m_BASIC_DISTANCE(String data) {
        this.m_BASIC_DISTANCE = data; 
    }   
    
    public String get_m_BASIC_DISTANCE() {
        return m_BASIC_DISTANCE ;
    } 
        
    /**
     * This writes only the upper-case field. Code reading get_m_bran_feeopt still sees whatever
     * set_m_bran_feeopt last stored.
     */
    public void set_m_BRAN_FEEOPT(String data) {
        this.m_BRAN_FEEOPT = data; 
    }   
    
    public String get_m_BRAN_FEEOPT() {
        return m_BRAN_FEEOPT ;
    }

    public void set_m_BRAN_CALLGB(String data) {
        this.m_BRAN_CALLGB = data; 
    }   
    
    public String get_m_BRAN_CALLGB() {
        return m_BRAN_CALLGB ;
    }

    public void set_m_BASIC_DISTANCEM(String data) {
        this.m_BASIC_DISTANCEM = data; 
    }   
    
    public String get_m_BASIC_DISTANCEM() {
        return m_BASIC_DISTANCEM ;
    }

    /**
     * m_ADD_METER and m_ADD_AMT are stored as unrelated strings. Any rule combining a distance
     * step with an amount lives outside this class.
     */
    public void set_m_ADD_METER(String data) {
        this.m_ADD_METER = data; 
    }   
    
    public String get_m_ADD_METER() {
        return m_ADD_METER ;
    } 
    
    public void set_m_ADD_AMT(String data) {
        this.m_ADD_AMT = data; 
    }   
    
    public String get_m_ADD_AMT() {
        return m_ADD_AMT ;
    }

    public void set_m_FOOD_FEE(String data) {
        this.m_FOOD_FEE = data; 
    }   
    
    public String get_m_FOOD_FEE() {
        return m_FOOD_FEE ;
    } 

    public void set_m_TIME_STD(String data) {
        this.m_TIME_STD = data; 
    }   
    
    public String get_m_TIME_STD() {
        return m_TIME_STD ;
    }
    
    public void set_m_DELV_YN(String data) {
        this.m_DELV_YN = data; 
    }   
    
    public String get_m_DELV_YN() {
        return m_DELV_YN ;
    }  
    
    public void set_m_CONN_YN(String data) {
        this.m_CONN_YN = data; 
    }   
    
    public String get_m_CONN_YN() {
        return m_CONN_YN ;
    }      

    /**
     * The count is text, so comparing two counts as strings orders them lexicographically, for
     * example "9" sorts after "10". Parse before comparing.
     */
    public void set_m_CONTRACT_CALLCNT(String data) {
        this.m_CONTRACT_CALLCNT = data; 
    }   
    
    public String get_m_CONTRACT_CALLCNT() {
        return m_CONTRACT_CALLCNT ;
    }

    public void set_m_CUSTOMER_LIMITAMT(String data) {
        this.m_CUSTOMER_LIMITAMT = data; 
    }   
    
    public String get_m_CUSTOMER_LIMITAMT() {
        return m_CUSTOMER_LIMITAMT ;
    }
    
    /**
     * The time-like fields (this one, m_WORK_END, m_OPEN_TIMEF, m_REQ_TIME, m_TIME_STD) are plain
     * strings with no format check. Comparing them as strings is lexicographic, so "9" sorts after
     * "10" unless callers pad or parse them.
     */
    public void set_m_INTERNETSTOP_TIME1(String data) {
        this.m_INTERNETSTOP_TIME1 = data; 
    }   
    
    public String get_m_INTERNETSTOP_TIME1() {
        return m_INTERNETSTOP_TIME1 ;
    } 
    
    public void set_m_addrsi(String data) {
        this.m_addrsi = data; 
    }   
    
    public String get_m_addrsi() {
        return m_addrsi ;
    }  
    
    public void set_m_WORK_END(String data) {
        this.m_WORK_END = data; 
    }   
    
    public String get_m_WORK_END() {
        return m_WORK_END ;
    }    
    
    public void set_m_OPEN_TIMEF(String data) {
        this.m_OPEN_TIMEF = data; 
    }   
    
    public String get_m_OPEN_TIMEF() {
        return m_OPEN_TIMEF ;
    }   
    
    public void set_m_REQ_TIME(String data) {
        this.m_REQ_TIME = data; 
    }   
    
    public String get_m_REQ_TIME() {
        return m_REQ_TIME ;
    }    
    
    
    /**
     * This can put v_version back to null, the value it had before onCreate. Callers of
     * get_v_version must then handle null as well as "".
     */
    public void set_v_version(String data) {
        this.v_version = data; 
    }   
    
    /**
     * Returns null only before onCreate or after set_v_version(null). Otherwise it returns "" or
     * the last stored string.
     */
    public String get_v_version() {
        return v_version ;
    }
    

}
