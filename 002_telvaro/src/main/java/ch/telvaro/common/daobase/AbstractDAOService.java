/*
 * Base for DAO services whose log prints the simple class name and method when DAOService.VERBOSE
 * is set.
 */
package ch.telvaro.common.daobase;

public class AbstractDAOService implements DAOService {

    protected void log(String aName) {
        if (DAOService.VERBOSE) {
            String className = this.getClass().getName();
            className = className.substring(className.lastIndexOf(".") + 1);
            System.out.println("" + className + "." + aName);
        }
    }

}
