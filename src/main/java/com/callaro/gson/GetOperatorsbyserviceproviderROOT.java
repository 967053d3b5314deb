/*
 * Root parsed by fetchOperatorIDList, wrapping the operator detail list.
 */
package com.callaro.gson;

public class GetOperatorsbyserviceproviderROOT {

public Operatorsbyserviceprovider operatorsbyserviceprovider;
}
