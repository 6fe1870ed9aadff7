INC = $(dir $(realpath $(shell which javac)))../include
export CGO_CFLAGS = -D__GOBIND_ANDROID__ -Wno-incompatible-pointer-types -I$(INC) -I$(INC)/linux -I$(CURDIR)/stubs
export CGO_LDFLAGS = -L$(CURDIR)/build
RUN = java -Djava.library.path=build -cp build

all:
	go run golang.org/x/mobile/cmd/gobind -lang=go,java -outdir build .
	for f in build/src/gobind/*_android.[gc]*; do mv $$f $${f%.*}_linux.$${f##*.}; done
	ar rc build/liblog.a
	go build -buildmode=c-shared -o build/libgojni.so ./build/src/gobind
	javac -d build $$(find src stubs example build/java/go -name '*.java')

test: all
	$(RUN) MobileTest

example: all
	$(RUN) Example
