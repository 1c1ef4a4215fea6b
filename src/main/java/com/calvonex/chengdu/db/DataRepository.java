/*
 * Declares an empty public class with no fields or methods.
 */
package com.calvonex.chengdu.db;

public class DataRepository {

}
