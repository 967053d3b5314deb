/*
 * One operator record from fetchOperatorIDList, holding ids, names, location and provider as
 * Strings.
 */
package com.callaro.gson;

public class Operatordetail {

public String operatorid;
public String operatorname;
public String operatorpublicname;
public String operatortype;
public String cityname;
public String statename;
public String serviceprovidername;
public String operatorlineid;
}
