/*
 * Turns a nested map into an AccountImpl. The map passed in must hold the account's fields as a
 * second map under the key "fx-account", and each field is copied by name through a setter.
 */
package com.fenvolio.dm.fx.client.marshallers;

import com.fenvolio.dm.fx.client.model.AccountImpl;
import com.fenvolio.dm.marshaller.Unmarshaller;
import com.fenvolio.dm.util.logging.Logger;

import java.util.Map;

/**
 * A southbound unmarshaller for {@link Account} objects. 
 * <p>
 * Objects are unmarshalled into {@link AccountImpl} objects that support 
 * "bean property injection" via their setters. 
 *
 *
 */
public class AccountUnmarshaller implements Unmarshaller {
    /**
     * Serialisation Id
     */
    private final static long serialVersionUID = 1L;

    private final static Logger LOG = Logger.getLogger(AccountUnmarshaller.class);

    public AccountUnmarshaller()
    {
    }

    public Object unmarshal(Object src)
    {
        Map wrapper = (Map) src;
        // A missing "fx-account" entry leaves account null, so the first get below throws
        // NullPointerException.
        Map account = (Map) (wrapper.get("fx-account"));

        AccountImpl dest = new AccountImpl();

        dest.setDescription((String) account.get("description"));
        dest.setId((String) account.get("id"));
        dest.setName((String) account.get("name"));
        // Proxy is true only for the String "true". The two flags below are true only for a
        // Boolean TRUE value, so a String "true" there gives false.
        dest.setProxy("true".equals(account.get("proxy")));
        dest.setNdfCurrencyIsoCode((String) account.get("ndfcurrencyIsoCode"));
        dest.setRolling(Boolean.TRUE.equals(account.get("rolling")));
        dest.setRoundDownContraAmount(Boolean.TRUE.equals(account.get("roundDownContraAmount")));

        return dest;
    }
}
