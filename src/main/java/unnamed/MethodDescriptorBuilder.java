package unnamed;

import io.grpc.MethodDescriptor$MethodType;

public final class MethodDescriptorBuilder {
   public MethodDescriptor$MethodType methodType;
   public String fullMethodName;
   public MessageMarshaller requestMarshaller;
   public MessageMarshaller responseMarshaller;
   public boolean idempotent;

   /**
    * No field is checked here. Unset fields reach MethodDefinition as null or false.
    */
   public final MethodDefinition build() {
      return new MethodDefinition(methodType, fullMethodName, requestMarshaller, responseMarshaller, idempotent);
   }
}
