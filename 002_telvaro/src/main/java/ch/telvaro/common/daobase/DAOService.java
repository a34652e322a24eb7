/*
 * Holds VERBOSE, the switch DAO logging checks; false disables all output.
 */
package ch.telvaro.common.daobase;

public interface DAOService {
    public static final boolean VERBOSE = false;
}
