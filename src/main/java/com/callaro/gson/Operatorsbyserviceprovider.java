/*
 * Holds the operator detail list inside the operators root object.
 */
package com.callaro.gson;

import java.util.List;

public class Operatorsbyserviceprovider {

public List<Operatordetail> operatordetails;

}
