// Stand-in for the cn.zero.android.common permission annotation @PermissionFail (outside library, not served);
// read reflectively by the frame's requestPermissions dispatch.
package cn.zero.android.common.permission;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.METHOD)
public @interface PermissionFail {
    int requestCode();
}
