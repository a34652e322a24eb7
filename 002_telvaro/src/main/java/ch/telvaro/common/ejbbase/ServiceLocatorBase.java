/*
 * Maps integer service ids to a home interface class and its name, then resolves a home by looking
 * that name up in a JNDI context and narrowing the result to the class. The context is created
 * once, in the constructor, from the configured server URL. Subclasses register ids with
 * addService before getHome is called for them.
 */
package ch.telvaro.common.ejbbase;

import ch.telvaro.common.applicationservice.EnvironmentService;
import ch.telvaro.common.exception.ApplicationException;
import ch.telvaro.common.util.EJBUtil;

import java.util.HashMap;
import java.util.Map;

import javax.ejb.EJBHome;
import javax.naming.Context;
import javax.naming.NamingException;
import javax.rmi.PortableRemoteObject;

public class ServiceLocatorBase {

    private static final String JNDI_FACTORY = "weblogic.jndi.WLInitialContextFactory";
    private boolean isInit = false;

    private Context context;

    /**
     * Fixed key for the permission service, set to Integer.MAX_VALUE; registering again replaces
     * the earlier class.
     */
    private static final Integer PERMISSION_SERVICE = new Integer(Integer.MAX_VALUE);

    private Map mapServiceId2ServiceName = new HashMap();
    private Map mapServiceId2ServiceClass = new HashMap();

    protected ServiceLocatorBase() throws ApplicationException {
        init();
    }

    /**
     * The class name doubles as the JNDI lookup name; a repeated id overwrites the entry in both
     * maps.
     */
    protected void addService(Integer aServiceId, Class aClass) {
        mapServiceId2ServiceName.put(aServiceId, aClass.getName());
        mapServiceId2ServiceClass.put(aServiceId, aClass);
    }

    public Integer addPermisionService(Class aClass) {
        mapServiceId2ServiceName.put(PERMISSION_SERVICE, aClass.getName());
        mapServiceId2ServiceClass.put(PERMISSION_SERVICE, aClass);
        return PERMISSION_SERVICE;
    }

    protected Class getServiceClass(Integer aServiceId) {
        return (Class) mapServiceId2ServiceClass.get(aServiceId);
    }

    protected String getServiceName(Integer aServiceId) {
        return (String) mapServiceId2ServiceName.get(aServiceId);
    }

    /**
     * Any failure, naming or cast, is rethrown as ApplicationException carrying only the original
     * message.
     */
    public EJBHome getHome(Integer aServiceId) throws ApplicationException {
        EJBHome home = null;
        try {
            Object objref = context.lookup(getServiceName(aServiceId));
            Object obj = PortableRemoteObject.narrow(objref,
                    getServiceClass(aServiceId));
            home = (EJBHome) obj;
            return home;
        } catch (NamingException ex) {
            throw new ApplicationException(ex.getMessage());
        }
        catch (Exception ex) {
            throw new ApplicationException(ex.getMessage());
        }
    }

    /**
     * isInit makes repeated calls keep the first context; a missing or unreadable wls.server.url
     * falls back to null for EJBUtil.
     */
    protected void init() throws ApplicationException {
        if (!isInit) {
            try {
                String url = null;
                try {
                    url = EnvironmentService.getInstance().getValueString("wls.server.url");
                } catch (Exception ex) {
                    url = null;
                }

                context = EJBUtil.getInitialContext(url);
                isInit = true;
            } catch (Exception ex) {
                System.out.println("[ERR] " + ex.getMessage());
                throw new ApplicationException(ex.getMessage());
            }
        }
    }

    private static String getUsername() {
        return System.getProperty("user.name").toUpperCase();
    }
}
