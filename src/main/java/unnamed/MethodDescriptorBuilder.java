/*
 * Collects gRPC method settings in public mutable fields and turns them into a MethodDescriptor
 * when build is called.
 */
package unnamed;

import io.grpc.MethodDescriptor;

public final class MethodDescriptorBuilder {
   public MethodDescriptor.MethodType methodType;
   public String fullMethodName;
   public MethodDescriptor.Marshaller requestMarshaller;
   public MethodDescriptor.Marshaller responseMarshaller;
   public boolean idempotent;

   public final MethodDescriptor build() {
      // Reads the fields at call time, so later changes affect only later builds.
      return MethodDescriptor.newBuilder(requestMarshaller, responseMarshaller).setType(methodType).setFullMethodName(fullMethodName).setIdempotent(idempotent).build();
   }
}
