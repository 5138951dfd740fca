/*
 * Creates view models by reflection: classes assignable to ApplicationViewModel get a public
 * constructor called with an Application, and all other classes go to the superclass's
 * createInstance. The Application comes from the constructor field or, when that is null, from the
 * extras map under ExtrasKeys.APPLICATION_KEY. createWithExtras uses the stored application first,
 * so a factory built with a null application can only create ApplicationViewModel subclasses
 * through createWithExtras.
 */
package unnamed;

import android.app.Application;

import java.lang.reflect.InvocationTargetException;
import java.util.LinkedHashMap;

public final class ApplicationViewModelFactory extends UrlCodec {
    public static ApplicationViewModelFactory instance;
    public final Application application;

    public ApplicationViewModelFactory(Application application) {
        super((byte) 27);
        this.application = application;
    }

    @Override
    public final BaseViewModel createInstance(Class cls) {
        Application application = this.application;
        if (application != null) {
            return createWithApplication(cls, application);
        }
        Logger2.fail("AndroidViewModelFactory constructed with empty constructor works only with create(modelClass: Class<T>, extras: CreationExtras).");
        return null;
    }

    @Override
    public final BaseViewModel createWithExtras(Class cls, ExtrasHolder extras) {
        if (this.application != null) {
            return createInstance(cls);
        }
        // extras.values is cast to LinkedHashMap, so the extras holder must keep its values in
        // one.
        Application application = (Application) ((LinkedHashMap) extras.values).get(ExtrasKeys.APPLICATION_KEY);
        if (application != null) {
            return createWithApplication(cls, application);
        }
        // Without an application, classes that don't need one are still created by the superclass;
        // only ApplicationViewModel subclasses reach the failure below.
        if (!ApplicationViewModel.class.isAssignableFrom(cls)) {
            return super.createInstance(cls);
        }
        Logger2.failArgument("CreationExtras must have an application by `APPLICATION_KEY`");
        return null;
    }

    public final BaseViewModel createWithApplication(Class cls, Application application) {
        if (!ApplicationViewModel.class.isAssignableFrom(cls)) {
            return super.createInstance(cls);
        }
        try {
            // getConstructor finds only a public constructor whose single parameter type is
            // exactly Application; any other signature ends in NoSuchMethodException.
            BaseViewModel newInstance = (BaseViewModel) cls.getConstructor(Application.class).newInstance(application);
            return newInstance;
        } catch (InvocationTargetException e) {
            Errors.failWithClass("Cannot create an instance of ", cls, e);
            return null;
        } catch (InstantiationException e2) {
            Errors.failWithClass("Cannot create an instance of ", cls, e2);
            return null;
        } catch (IllegalAccessException e3) {
            Errors.failWithClass("Cannot create an instance of ", cls, e3);
            return null;
        } catch (NoSuchMethodException e4) {
            Errors.failWithClass("Cannot create an instance of ", cls, e4);
            return null;
        }
    }
}
