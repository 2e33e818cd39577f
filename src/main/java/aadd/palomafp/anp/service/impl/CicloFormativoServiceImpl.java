/*
 * Imports cycles: reads all of them from the configured XML path, then checks each one with three
 * DAOs. It checks whether the family and training type exist and whether the code is already
 * stored, and inserts only new cycles whose references resolve. Each outcome adds a line to the
 * returned report, followed by a summary line with the insert count. A read failure ends the call
 * before any insert; a DAO failure on one cycle is recorded and the loop continues.
 */
package aadd.palomafp.anp.service.impl;

import aadd.palomafp.anp.conexion.ConfigConexion;
import aadd.palomafp.anp.dao.CicloFormativoDAO;
import aadd.palomafp.anp.dao.FamiliaProfesionalDAO;
import aadd.palomafp.anp.dao.TipoFormacionDAO;
import aadd.palomafp.anp.dao.impl.CicloFormativoDAOImpl;
import aadd.palomafp.anp.dao.impl.FamiliaProfesionalDAOImpl;
import aadd.palomafp.anp.dao.impl.TipoFormacionDAOImpl;
import aadd.palomafp.anp.exception.FormationException;
import aadd.palomafp.anp.fichero.CicloFormativoXMLReader;
import aadd.palomafp.anp.model.CicloFormativo;
import aadd.palomafp.anp.service.CicloFormativoService;

import java.util.ArrayList;
import java.util.List;

/**
 * Implementación del servicio de ciclos formativos.
 * <p>
 * Lee ciclos formativos desde un fichero XML y los inserta en la base de datos.
 * </p>
 *
 */
public class CicloFormativoServiceImpl implements CicloFormativoService {

    /** DAO para las operaciones sobre ciclos formativos */
    private CicloFormativoDAO cicloDAO = new CicloFormativoDAOImpl();


    /** DAO para consultar familias profesionales */
    private FamiliaProfesionalDAO familiaDAO = new FamiliaProfesionalDAOImpl();


    /** DAO para consultar tipos de formación */
    private TipoFormacionDAO tipoFormacionDAO = new TipoFormacionDAOImpl();

    /** Lector de ficheros XML de ciclos formativos */
    private CicloFormativoXMLReader reader = new CicloFormativoXMLReader();

    /**
     * {@inheritDoc}
     * <p>
     * Ruta del XML obtenida de la propiedad <code>rutaXml</code> en ConfigConexion.
     * </p>
     */
    @Override
    public List<String> cargarCiclosDesdeXML() throws FormationException {
        // Collects one line per cycle and then a final summary line, in the order the cycles
        // appear in the file.
        List<String> informe = new ArrayList<>();

        // Obtener la ruta del XML desde la configuración
        String rutaXml = ConfigConexion.get("rutaXml");

        // Leer todos los ciclos del fichero XML
        List<CicloFormativo> ciclosLeidos = reader.leer(rutaXml);

        // Counts only successful inserts. For 5 cycles with 1 already stored and 1 missing its
        // family, the summary reports 3.
        int insertados = 0;

        for (CicloFormativo ciclo : ciclosLeidos) {
            try {
                // Validar que la familia profesional del ciclo existe en la BD
                boolean existeFamilia = (familiaDAO.findById(ciclo.getCodigo_familia()) != null);

                // Validar que el tipo de formación del ciclo existe en la BD
                boolean existeTipoFormacion = (tipoFormacionDAO.findById(ciclo.getcodTipoFormacion()) != null);

                // Comprobar si el código del ciclo ya está registrado (evitar duplicado)
                boolean yaExiste = (cicloDAO.findById(ciclo.getCodigo()) != null);

                // The duplicate check comes first, so an existing cycle with a missing family is
                // reported as existing, not omitted. All three lookups run before this branch,
                // even when the first would decide it.
                if (yaExiste) {
                    informe.add("Ciclo ya existente, no se inserta: " + ciclo.getCodigo());
                } else if (existeFamilia && existeTipoFormacion) {
                    // Insertar solo si todas las dependencias son válidas
                    cicloDAO.insert(ciclo);
                    // Incremented only after insert returns, so an insert that throws is reported
                    // as an error and not counted.
                    insertados++;
                    informe.add("Ciclo insertado: " + ciclo.getCodigo() + " - " + ciclo.getNombre_corto());
                } else {
                    informe.add("Ciclo omitido (familia o tipo de formación no encontrados en BD): "
                            + ciclo.getCodigo());
                }
            } catch (FormationException e) {
                // Catching here, inside the loop, stops one failing lookup or insert from ending
                // the whole import; the line carries the exception's message.
                informe.add("Error con el ciclo " + ciclo.getCodigo() + ": " + e.getMessage());
            }
        }

        // Always added last, even when every cycle was skipped or failed, so the report is never
        // empty after a successful read.
        informe.add("Proceso finalizado. Se han insertado " + insertados + " ciclos formativos.");
        return informe;
    }
}
